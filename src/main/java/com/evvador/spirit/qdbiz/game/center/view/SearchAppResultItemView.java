package com.evvador.spirit.qdbiz.game.center.view;

import android.content.Context;

import com.evvador.spirit.qdbiz.R;

/**
 * One search result: the game row on the result layout; a tap opens the detail.
 */
public class SearchAppResultItemView extends GameAppItemView {

    public SearchAppResultItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_search_result_item_layout;
    }
}
