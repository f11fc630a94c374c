/*
 * Fills the marker layout's text with the highlighted entry's y value before the chart draws the
 * marker.
 */
package com.evvador.spirit.qdbiz.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.evvador.spirit.qdbiz.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The wallet chart's marker: shows the touched point's value (whole gold) in the layout's tvContent.
 */
public class ChartMarkerView extends MarkerView {
    private final TextView tvContent;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must hold a TextView with id tvContent, or refreshContent fails on
        // null.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The int cast drops the fraction, e.g. 12.9 shows as 12.
        tvContent.setText(String.valueOf((int) e.getY()));
        super.refreshContent(e, highlight);
    }
}
