// Stand-in for MPAndroidChart's LineDataProvider: a chart that shows line data (handed to fill formatters).
package unnamed;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
