package com.evvador.spirit.qdbiz.widget;

import com.evvador.base.ui.CustomLoadMoreView;

/**
 * The wallet and withdraw record lists' footer: the same footer as CustomLoadMoreView.
 */
public class CusLoadMoreView extends CustomLoadMoreView {
}
