/*
 * Callbacks that open an image pager at a given index, or the game search.
 */
package com.evvador.spirit.qdbiz.game;

import java.util.List;

/**
 * 游戏详情页面切换监听
 */
public interface OnGameDetailFragmentChangeListener {
    void toImagePageView(List<String> urls, int index);
    void toGameSearchView();
}
