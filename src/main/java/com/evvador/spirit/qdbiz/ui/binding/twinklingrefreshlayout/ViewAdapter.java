/*
 * Static binding helper that installs one RefreshListenerAdapter on a TwinklingRefreshLayout and
 * routes its refresh and load-more callbacks to two BindingCommands.
 */
package com.evvador.spirit.qdbiz.ui.binding.twinklingrefreshlayout;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import unnamed.BindingCommand;

/**
 * Binding adapter of TwinklingRefreshLayout: a pull down runs onRefresh, a pull up onLoadMore.
 */
public class ViewAdapter {

    /**
     * Replaces any refresh listener set before. Either command may be null, and then that gesture
     * runs nothing.
     */
    public static void onRefreshAndLoadMoreCommand(TwinklingRefreshLayout layout, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand) {
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                }
            }
        });
    }
}
