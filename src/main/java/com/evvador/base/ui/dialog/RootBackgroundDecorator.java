package com.evvador.base.ui.dialog;

import com.evvador.base.R;

/**
 * 底部弹窗的背景: a plain, square-cornered background for the full-width bottom window
 */
public class RootBackgroundDecorator extends PopWindowDecorator {
    public RootBackgroundDecorator(DialogWindow wrapped) {
        super(wrapped);
        getRootLayout().setBackgroundResource(R.color.base_pop_window_bg);
    }
}
