// Stand-in for MPAndroidChart (plain): Highlight, the point the user touched (the app's marker reads
// the entry, not this).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
