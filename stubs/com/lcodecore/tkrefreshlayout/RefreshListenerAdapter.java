// Stand-in for TwinklingRefreshLayout: RefreshListenerAdapter, told when the user pulls for a refresh
// or for more.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
