// Stand-in for MPAndroidChart (plain): Legend, the key under the chart; the app turns it off (form
// NONE), so this chart draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public void setForm(LegendForm form) {
    }

    public enum LegendForm {
        NONE, SQUARE
    }
}
