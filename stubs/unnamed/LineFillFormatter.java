// Stand-in for MPAndroidChart's IFillFormatter: gives the y value down (or up) to which a line's area is filled.
package unnamed;

public interface LineFillFormatter {
    float getFillLinePosition(LineDataSetInterface dataSet, LineDataProvider dataProvider);
}
