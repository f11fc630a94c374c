// Stand-in for MPAndroidChart (plain): LineDataSet, one line with its style: straight or smooth,
// colour and width, point circles or icons, an area fill (colour or drawable) down to the
// fill formatter's level, and a dashed highlight line.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import unnamed.LineDataSetInterface;
import unnamed.LineFillFormatter;

public class LineDataSet implements LineDataSetInterface {
    private final String label;
    private List<Entry> values;
    private float xMin, xMax, yMin, yMax;
    private Mode mode = Mode.LINEAR;
    private boolean drawIcons = true;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = color;
    /**
     * Thinner and smaller than the library's defaults, which are a line width of 2.5 dp and a
     * circle radius of 8 dp.
     */
    private float lineWidthDp = 1f;
    private float circleRadiusDp = 4f;
    private float valueTextSizeDp = 9f;
    private DashPathEffect highlightDash;
    private boolean drawFilled;
    private LineFillFormatter fillFormatter;
    private Drawable fillDrawable;
    private int fillColor = color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineDataSet(List<Entry> values, String label) {
        this.label = label;
        setValues(values);
    }

    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        notifyDataSetChanged();
    }

    /** Recomputes the range of the values. */
    public void notifyDataSetChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Entry e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    public void setMode(Mode mode) { this.mode = mode; }
    public void setDrawIcons(boolean draw) { drawIcons = draw; }
    public void setColor(int color) { this.color = color; }
    public void setCircleColor(int color) { circleColor = color; }
    public void setLineWidth(float widthDp) { lineWidthDp = widthDp; }
    public void setCircleRadius(float radiusDp) { circleRadiusDp = radiusDp; }
    /** The app turns circle holes and value texts off; this set draws neither. */
    public void setDrawCircleHole(boolean draw) { }
    public void setDrawValues(boolean draw) { }
    public void setValueTextSize(float sizeDp) { valueTextSizeDp = sizeDp; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public void setFillFormatter(LineFillFormatter formatter) { fillFormatter = formatter; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    /**
     * Setting a fill colour does not clear a fill drawable here, so a drawable set earlier still
     * wins; the library drops it.
     */
    public void setFillColor(int color) { fillColor = color; }

    /** Style of the legend's line form; the plain legend draws squares, so it keeps none of it. */
    public void setFormLineWidth(float width) { }
    public void setFormLineDashEffect(DashPathEffect effect) { }
    public void setFormSize(float size) { }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override public int getEntryCount() { return values.size(); }
    @Override public Entry getEntryForIndex(int index) { return values.get(index); }
    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }
    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }
    @Override public String getLabel() { return label; }
    @Override public int getColor() { return color; }

    @Override
    public void draw(Canvas canvas, LineChart chart, float phase) {
        int count = (int) Math.ceil(values.size() * phase);
        if (count == 0) {
            return;
        }
        Path line = new Path();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < count; i++) {
            float x = chart.toPixelX(values.get(i).getX());
            float y = chart.toPixelY(values.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else if (mode == Mode.CUBIC_BEZIER) {
                // Both control points sit at the midpoint in x, one at each end's height. The
                // library's smooth mode takes them from neighbouring points scaled by an intensity
                // of 0.2.
                float cx = (prevX + x) / 2;
                line.cubicTo(cx, prevY, cx, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (drawFilled) {
            // Without a formatter the fill goes down to the left axis minimum, while the library's
            // default fills to zero when the set has values on both sides of it.
            float level = fillFormatter != null ? fillFormatter.getFillLinePosition(this, chart)
                    : chart.getAxisLeft().getAxisMinimum();
            float fillY = chart.toPixelY(level);
            Path fill = new Path(line);
            fill.lineTo(prevX, fillY);
            fill.lineTo(chart.toPixelX(values.get(0).getX()), fillY);
            fill.close();
            if (fillDrawable != null) {
                RectF area = chart.getContentRect();
                canvas.save();
                canvas.clipPath(fill);
                fillDrawable.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                fillDrawable.draw(canvas);
                canvas.restore();
            } else {
                paint.reset();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fillColor);
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(chart.dp(lineWidthDp));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(chart.dp(valueTextSizeDp));
        float radius = chart.dp(circleRadiusDp);
        for (int i = 0; i < count; i++) {
            Entry e = values.get(i);
            float x = chart.toPixelX(e.getX());
            float y = chart.toPixelY(e.getY());
            paint.setColor(circleColor);
            canvas.drawCircle(x, y, radius, paint);
            Drawable icon = e.getIcon();
            if (drawIcons && icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (radius * 2);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (radius * 2);
                icon.setBounds((int) x - w / 2, (int) y - h / 2, (int) x + w / 2, (int) y + h / 2);
                icon.draw(canvas);
            }
        }
    }

    @Override
    public void drawHighlight(Canvas canvas, LineChart chart, Entry entry) {
        RectF area = chart.getContentRect();
        float x = chart.toPixelX(entry.getX());
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(chart.dp(1));
        // Draws only a vertical line in the set's colour, while the library's default highlight is
        // orange and adds a horizontal line.
        paint.setPathEffect(highlightDash);
        Path path = new Path();
        path.moveTo(x, area.top);
        path.lineTo(x, area.bottom);
        canvas.drawPath(path, paint);
    }

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }
}
