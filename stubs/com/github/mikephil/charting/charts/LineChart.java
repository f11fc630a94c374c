// Stand-in for MPAndroidChart (plain): LineChart, a view that draws its LineData as lines inside
// labelled axes (left, right, x at the bottom) with grid lines, an x-wise reveal animation, and a
// marker with a highlight line at the point nearest a touch. It does not zoom or scroll, and draws no
// legend, axis lines or grid background (the app turns those off).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

import unnamed.LineDataProvider;
import unnamed.LineDataSetInterface;

public class LineChart extends View implements LineDataProvider {
    private static final int Y_LABELS = 6;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private LineData data;
    private MarkerView marker;
    private boolean touchEnabled = true;
    private float phaseX = 1f;
    private Entry highlighted;
    private int highlightedSet;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public LineData getData() { return data; }
    public RectF getContentRect() { return content; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setMarker(MarkerView marker) { this.marker = marker; }

    /** This plain chart does not scroll, zoom or draw a grid background; these are accepted as no-ops. */
    public void setDrawGridBackground(boolean draw) { }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    /** Recomputes the axis ranges from the data. */
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
        invalidate();
    }

    /** Reveals the lines from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public float toPixelX(float x) {
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return content.left + (x - xAxis.getAxisMinimum()) / range * content.width();
    }

    public float toPixelY(float y) {
        float range = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        return content.bottom - (y - axisLeft.getAxisMinimum()) / range * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float textSize = dp(10);
        paint.setTextSize(textSize);
        float leftLabels = axisLeft.isEnabled() ? labelWidth(axisLeft) + dp(6) : 0;
        float rightLabels = axisRight.isEnabled() ? labelWidth(axisRight) + dp(6) : 0;
        float xLabels = xAxis.isEnabled() ? textSize + dp(6) : 0;
        content.set(getPaddingLeft() + leftLabels + dp(8), getPaddingTop() + dp(8),
                getWidth() - getPaddingRight() - rightLabels - dp(8), getHeight() - getPaddingBottom() - dp(8) - xLabels);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        // The description and legend are never drawn here, while the library draws both by
        // default.
        drawYAxis(canvas, axisLeft, Paint.Align.RIGHT, content.left - dp(4));
        drawYAxis(canvas, axisRight, Paint.Align.LEFT, content.right + dp(4));
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(content.left - dp(12), content.top - dp(12), content.right + dp(12), content.bottom + dp(12));
        for (int i = 0; i < data.getDataSetCount(); i++) {
            data.getDataSetByIndex(i).draw(canvas, this, phaseX);
        }
        canvas.restore();
        if (highlighted != null && highlightedSet < data.getDataSetCount()) {
            data.getDataSetByIndex(highlightedSet).drawHighlight(canvas, this, highlighted);
            if (marker != null) {
                marker.draw(canvas, toPixelX(highlighted.getX()), toPixelY(highlighted.getY()));
            }
        }
    }

    private float labelWidth(AxisBase axis) {
        return Math.max(paint.measureText(axis.getFormattedLabel(axis.getAxisMinimum())),
                paint.measureText(axis.getFormattedLabel(axis.getAxisMaximum())));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Paint.Align align, float textX) {
        if (!axis.isEnabled()) {
            return;
        }
        // Labels sit at six even steps of the exact axis range. The library picks rounded
        // intervals and, on the y axes, pads the data range by ten percent at top and bottom.
        float step = (axis.getAxisMaximum() - axis.getAxisMinimum()) / (Y_LABELS - 1);
        for (int i = 0; i < Y_LABELS; i++) {
            float value = axis.getAxisMinimum() + step * i;
            float y = content.bottom - content.height() * i / (Y_LABELS - 1);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            paint.setTextAlign(align);
            // Each value is rounded to a whole number before formatting, unlike the library, which
            // hands the formatter the exact value.
            canvas.drawText(axis.getFormattedLabel(Math.round(value)), textX, y + paint.getTextSize() / 3, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float textY = content.bottom + dp(4) + paint.getTextSize();
        paint.setTextAlign(Paint.Align.CENTER);
        // Draws one label for each whole x value, however many fit, where the library spaces x
        // labels by granularity and a default count of six.
        for (float x = (float) Math.ceil(xAxis.getAxisMinimum()); x <= xAxis.getAxisMaximum(); x++) {
            float px = toPixelX(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), px, textY);
            canvas.drawText(xAxis.getFormattedLabel(x), px, textY, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getDataSetCount() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            highlight(event.getX());
        }
        return true;
    }

    private void highlight(float touchX) {
        Entry nearest = null;
        int nearestSet = 0;
        float best = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSetInterface set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(toPixelX(e.getX()) - touchX);
                if (d < best) {
                    best = d;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        // Touching the highlighted point again keeps it, whereas in the library a tap on it clears
        // the highlight.
        if (nearest == null || nearest == highlighted) {
            return;
        }
        highlighted = nearest;
        highlightedSet = nearestSet;
        if (marker != null) {
            marker.refreshContent(nearest, new Highlight());
        }
        invalidate();
    }
}
