/*
 * Wraps a BrowserTabItemView as a row holder and keeps it typed, so the adapter can call
 * renderView without casting the item view.
 */
package com.evvador.spirit.qdbiz.browser.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

public class BrowserTabItemHolder extends BaseViewHolder {

    private BrowserTabItemView mItemView;

    public BrowserTabItemHolder(BrowserTabItemView itemView) {
        super(itemView);
        mItemView = itemView;
    }

    public BrowserTabItemView getItemView(){
        return mItemView;
    }
}
