package com.evvador.base.ui;

/**
 * The game grids' footer: the same footer as CustomLoadMoreView.
 */
public class LoadMoreView extends CustomLoadMoreView {
}
