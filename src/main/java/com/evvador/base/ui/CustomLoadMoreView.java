package com.evvador.base.ui;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.evvador.base.R;

/**
 * List footer of the paged lists: loading, failed (tap to retry) and no-more states.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.base_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.base_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.base_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.base_load_more_end;
    }
}
