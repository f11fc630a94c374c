/*
 * Adds two buttons side by side to the bottom slot of the wrapped window; each sends its click to
 * the params' listener.
 */
package com.evvador.base.ui.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvador.base.R;

/**
 * 装饰底部的两个按钮: cancel on the left, confirm on the right, each half the width
 */
public class LeftButtonDecorator extends PopWindowDecorator {
    public LeftButtonDecorator(DialogWindow wrapped) {
        super(wrapped);
        PopWindowParams params = getParams();
        LinearLayout buttons = new LinearLayout(params.context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Passing this decorator makes it the window the listener receives on click.
        TextView left = BaseDialog.createButton(this, R.id.pop_window_btn_left_id, params.cancelText);
        // Replaces the accent colour that createButton gave, so the cancel text takes the second
        // text colour.
        left.setTextColor(params.context.getResources().getColor(R.color.base_tv_color2));
        buttons.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // The left and right ids tell the two clicks apart in the listener.
        buttons.addView(BaseDialog.createButton(this, R.id.pop_window_btn_right_id, params.confirmText),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        getBottomLayout().addView(buttons);
    }
}
