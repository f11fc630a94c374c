// Stand-in for MPAndroidChart (plain): LineData, the lines of a LineChart and their joint range.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.LineDataSetInterface;

public class LineData {
    private final List<LineDataSetInterface> dataSets;
    private float xMin, xMax, yMin, yMax;

    public LineData(List<? extends LineDataSetInterface> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSetInterface getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Recomputes the joint range after a data set changed. */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (LineDataSetInterface set : dataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
        // With no entries the range falls back to 0 to 1, where the library keeps the extreme
        // float bounds.
        if (xMin > xMax) {
            xMin = yMin = 0;
            xMax = yMax = 1;
        }
    }

    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }
    public float getYMin() { return yMin; }
    public float getYMax() { return yMax; }
}
