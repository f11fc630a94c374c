/*
 * Keeps a typed reference to the row view, so the adapter can call renderView without casting the
 * holder's itemView.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import com.chad.library.adapter.base.BaseViewHolder;

public class SearchAppResultItemHolder extends BaseViewHolder {

  private SearchAppResultItemView mItemView;

  public SearchAppResultItemHolder(SearchAppResultItemView itemView) {
    super(itemView);
    this.mItemView = itemView;
  }

  public SearchAppResultItemView getItemView() {
    return mItemView;
  }
}
