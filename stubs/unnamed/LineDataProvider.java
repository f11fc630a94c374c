// Stand-in for MPAndroidChart's LineDataProvider: a chart that shows line data (handed to fill formatters; the app reads nothing of it).
package unnamed;

public interface LineDataProvider {
}
