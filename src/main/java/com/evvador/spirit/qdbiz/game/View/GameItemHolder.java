/*
 * Keeps the GameItemView it wraps in a typed field, so the adapter can call renderView without a
 * cast.
 */
package com.evvador.spirit.qdbiz.game.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class GameItemHolder extends BaseViewHolder {
    private GameItemView mItemView;

    public GameItemHolder(GameItemView itemView) {
        super(itemView);
        this.mItemView = itemView;
    }

    public GameItemView getItemView() {
        return mItemView;
    }
}
