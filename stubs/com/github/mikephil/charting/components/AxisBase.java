// Stand-in for MPAndroidChart (plain): AxisBase, an axis: its range (from the data unless fixed), grid
// lines and label formatter (the app turns the axis line off, and none is drawn).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    boolean drawGridLines = true;
    int gridColor = Color.GRAY;
    IAxisValueFormatter valueFormatter;
    private Float fixedMin;
    private Float fixedMax;
    float axisMinimum;
    float axisMaximum;

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean draw) {
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public void setAxisMinimum(float min) {
        fixedMin = min;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        fixedMax = max;
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Sets the range from the data, keeping the ends that were fixed. */
    public void calculate(float dataMin, float dataMax) {
        axisMinimum = fixedMin != null ? fixedMin : dataMin;
        axisMaximum = fixedMax != null ? fixedMax : dataMax;
        if (axisMaximum <= axisMinimum) {
            axisMaximum = axisMinimum + 1;
        }
    }
}
