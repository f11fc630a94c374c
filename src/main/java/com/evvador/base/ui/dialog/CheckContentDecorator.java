/*
 * Adds a check box that shows the message to the content slot of the wrapped window, with its
 * starting state and its change listener taken from the params.
 */
package com.evvador.base.ui.dialog;

import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.evvador.base.R;

/**
 * 装饰复选框内容: the message as a check box, preset and watched from the params
 */
public class CheckContentDecorator extends PopWindowDecorator {
    public CheckContentDecorator(DialogWindow wrapped) {
        super(wrapped);
        PopWindowParams params = getParams();
        CheckBox checkBox = new CheckBox(params.context);
        checkBox.setId(R.id.pop_window_checkbox_id);
        checkBox.setText(params.message);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        checkBox.setTextColor(params.context.getResources().getColor(R.color.base_tv_color1));
        // The state is set before the listener is attached, so the preset state does not fire the
        // params' listener.
        checkBox.setChecked(params.checkBoxChecked);
        checkBox.setOnCheckedChangeListener(params.checkedChangeListener);
        // 24dp margin on the sides and top, 26dp below.
        int margin = params.context.getResources().getDimensionPixelOffset(R.dimen.base_dp_24);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        lp.topMargin = margin;
        lp.bottomMargin = params.context.getResources().getDimensionPixelOffset(R.dimen.base_dp_26);
        getContentLayout().addView(checkBox, lp);
    }
}
