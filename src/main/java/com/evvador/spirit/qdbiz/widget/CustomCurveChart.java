/*
 * Draws a fixed chart from constructor data. onMeasure uses 220dp unless the height is exact.
 * onDraw lays out evenly spaced y grid lines and x labels, then places each series' points on the
 * x steps, scaled by topValue. The fields are final, so new data needs a new view.
 */
package com.evvador.spirit.qdbiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.List;

/**
 * A curve chart: y labels up the left, x labels along the bottom, and one smooth curve per data
 * series in the colour (resource id) at the same index. Values are placed against the last y
 * label as the top. With fillArea the area under each curve is shaded in its colour.
 */
public class CustomCurveChart extends View {
    private final String[] mXLabels;
    private final String[] mYLabels;
    private final List<int[]> mSeries;
    private final List<Integer> mColors;
    private final boolean mFillArea;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public CustomCurveChart(Context context, String[] xLabels, String[] yLabels, List<int[]> series, List<Integer> colorResIds, boolean fillArea) {
        super(context);
        mXLabels = xLabels;
        mYLabels = yLabels;
        mSeries = series;
        mColors = colorResIds;
        mFillArea = fillArea;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (220 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    /**
     * The scale top is the larger of the last y label and the biggest value, so values above the
     * labels stay inside the plot. For example, a top label of 100 and a value of 140 give 140. An
     * empty label array also lands in the catch. A result of zero or less becomes 1, so the
     * divisions never divide by zero.
     */
    private float topValue() {
        float top = 0;
        try {
            top = Float.parseFloat(mYLabels[mYLabels.length - 1]);
        } catch (RuntimeException ignored) {
            // a non-numeric label: fall back to the largest value
        }
        for (int[] values : mSeries) {
            for (int v : values) {
                top = Math.max(top, v);
            }
        }
        return top <= 0 ? 1 : top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * density);
        float left = 36 * density;
        float right = getWidth() - 12 * density;
        float top = 10 * density;
        float bottom = getHeight() - 20 * density;
        float maxValue = topValue();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < mYLabels.length; i++) {
            // Labels are spaced evenly whatever their values, e.g. 5 labels on a 200px plot sit
            // 50px apart. They match the curves only if they rise evenly up to the top value.
            float y = bottom - (bottom - top) * i / Math.max(1, mYLabels.length - 1);
            mPaint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawLine(left, y, right, y, mPaint);
            mPaint.setColor(Color.GRAY);
            canvas.drawText(mYLabels[i], left - 4 * density, y + 4 * density, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The i-th value of every series sits under the i-th x label. With 7 labels across 600px,
        // the step is 100px.
        float step = (right - left) / Math.max(1, mXLabels.length - 1);
        for (int i = 0; i < mXLabels.length; i++) {
            canvas.drawText(mXLabels[i], left + step * i, bottom + 14 * density, mPaint);
        }

        for (int s = 0; s < mSeries.size(); s++) {
            int[] values = mSeries.get(s);
            if (values.length == 0) {
                continue;
            }
            mPath.reset();
            float px = left;
            float py = bottom - (bottom - top) * values[0] / maxValue;
            mPath.moveTo(px, py);
            for (int i = 1; i < values.length; i++) {
                float x = left + step * i;
                float y = bottom - (bottom - top) * values[i] / maxValue;
                // Both control points share the midpoint x, one at each end's height. Each segment
                // therefore leaves and enters its points level, giving an S-shaped join.
                float mid = (px + x) / 2;
                mPath.cubicTo(mid, py, mid, y, x, y);
                px = x;
                py = y;
            }
            // mColors needs a colour resource id for every series index.
            int color = getResources().getColor(mColors.get(s));
            if (mFillArea) {
                Path area = new Path(mPath);
                area.lineTo(px, bottom);
                area.lineTo(left, bottom);
                area.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(color);
                // The alpha is set after setColor because setColor replaces the alpha. 60 of 255
                // is about a quarter opacity.
                mPaint.setAlpha(60);
                canvas.drawPath(area, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2 * density);
            mPaint.setColor(color);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
