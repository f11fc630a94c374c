package com.evvador.base.ui;

/**
 * The category list's footer: the same footer as CustomLoadMoreView.
 */
public class LoadMoreFooterView extends CustomLoadMoreView {
}
