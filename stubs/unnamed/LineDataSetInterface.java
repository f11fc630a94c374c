// Stand-in for MPAndroidChart's ILineDataSet: one line of a LineChart, its points, range, and how it
// draws itself and its highlighted point.
package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

public interface LineDataSetInterface {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    String getLabel();

    int getColor();

    /** Draws the first phase (0..1) of the line into the chart's content area. */
    void draw(Canvas canvas, LineChart chart, float phase);

    void drawHighlight(Canvas canvas, LineChart chart, Entry entry);
}
