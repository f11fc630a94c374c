package com.evvador.base.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The app's list adapter over BRVAH: one row layout, rows bound in convert.
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}
