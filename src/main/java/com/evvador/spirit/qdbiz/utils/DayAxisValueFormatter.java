package com.evvador.spirit.qdbiz.utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X labels of the wallet's seven-day chart: entry 0 is six days ago, entry 6 today.
 */
public class DayAxisValueFormatter implements IAxisValueFormatter {

    public DayAxisValueFormatter(LineChart chart) {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        List<String> days = TimeUtils.getBeforeData();
        int index = Math.round(value);
        return index >= 0 && index < days.size() ? days.get(index) : "";
    }
}
