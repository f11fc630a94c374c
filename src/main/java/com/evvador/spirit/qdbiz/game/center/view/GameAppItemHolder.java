/*
 * Holds a list row as its GameAppItemView, so adapters can call the row's own methods without
 * casting itemView.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import com.chad.library.adapter.base.BaseViewHolder;

public class GameAppItemHolder extends BaseViewHolder {
    private GameAppItemView mItemView;

    public GameAppItemHolder(GameAppItemView itemView) {
        super(itemView);
        this.mItemView = itemView;
    }

    public GameAppItemView getItemView() {
        return mItemView;
    }
}
