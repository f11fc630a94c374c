// Stand-in for MPAndroidChart (plain): Legend, the key under the chart (a square of each data set's
// colour and its label); form NONE draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public enum LegendForm {
        NONE, SQUARE
    }
}
