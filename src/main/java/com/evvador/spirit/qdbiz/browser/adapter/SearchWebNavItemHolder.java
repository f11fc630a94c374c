/*
 * Wraps a SearchWebNavItemView as a row holder and keeps it typed, so the adapter can call
 * renderView without casting the item view.
 */
package com.evvador.spirit.qdbiz.browser.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

public class SearchWebNavItemHolder extends BaseViewHolder {

    private SearchWebNavItemView mItemView;

    public SearchWebNavItemHolder(SearchWebNavItemView itemView) {
        super(itemView);
        mItemView = itemView;
    }

    public SearchWebNavItemView getItemView(){
        return mItemView;
    }
}
