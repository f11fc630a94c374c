/*
 * Adds one full-width button, labelled with the params' cancel text, to the bottom slot of the
 * wrapped window.
 */
package com.evvador.base.ui.dialog;

import android.widget.FrameLayout;

import com.evvador.base.R;

/**
 * 装饰底部居中的单个按钮: a full-width cancel button for the bottom window
 */
public class SingleButtonDecorator extends PopWindowDecorator {
    public SingleButtonDecorator(DialogWindow wrapped) {
        super(wrapped);
        // The button takes the right-button id, so the listener sees the same id as from
        // RightButtonDecorator.
        getBottomLayout().addView(BaseDialog.createButton(this, R.id.pop_window_btn_right_id, getParams().cancelText),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
