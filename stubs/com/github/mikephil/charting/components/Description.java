// Stand-in for MPAndroidChart (plain): Description, the chart's caption. This chart gives it no text,
// so it draws nothing; it can be switched off like every part.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
