/*
 * Adds one right-aligned button to the bottom slot of the wrapped window.
 */
package com.evvador.base.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evvador.base.R;

/**
 * 装饰右下角的单个按钮: shows the cancel text, or the confirm text when there is no cancel text
 */
public class RightButtonDecorator extends PopWindowDecorator {
    public RightButtonDecorator(DialogWindow wrapped) {
        super(wrapped);
        PopWindowParams params = getParams();
        // isEmpty treats null as empty too. For example, an empty cancel text with confirm text
        // "OK" gives "OK"; either way the button keeps the right-button id.
        String text = TextUtils.isEmpty(params.cancelText) ? params.confirmText : params.cancelText;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT;
        getBottomLayout().addView(BaseDialog.createButton(this, R.id.pop_window_btn_right_id, text), lp);
    }
}
