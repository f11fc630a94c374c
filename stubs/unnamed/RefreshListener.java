// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener: told when the user pulls down to refresh.
package unnamed;

public interface RefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
