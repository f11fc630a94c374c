// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the pull-to-refresh layout handed to its listener.
package unnamed;

public interface RefreshLayout {
}
