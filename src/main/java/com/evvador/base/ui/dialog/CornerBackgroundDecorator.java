/*
 * Gives the dialog rounded corners by setting a corner drawable as the root layout's background
 * when the decorator is constructed.
 */
package com.evvador.base.ui.dialog;

import android.widget.LinearLayout;

import com.evvador.base.R;

/**
 * 居中显示的有圆角dialog
 */
public class CornerBackgroundDecorator extends PopWindowDecorator {
    public CornerBackgroundDecorator(DialogWindow wrapped) {
        super(wrapped);
        decorateRoot();
    }

    @Override
    public LinearLayout getRootLayout() {
        return super.getRootLayout();
    }

    @Override
    public void show() {
        super.show();
    }

    private void decorateRoot() {
        LinearLayout root = getRootLayout();
        // Replaces any background set earlier on the root.
        root.setBackgroundResource(R.drawable.base_bg_pop_window_corner);
    }
}
