/*
 * Puts an edit field, prefilled with the params' message, into the content slot of the wrapped
 * window.
 */
package com.evvador.base.ui.dialog;

import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evvador.base.R;

/**
 * 装饰输入框内容: an edit field holding the message
 */
public class EditContentDecorator extends PopWindowDecorator {
    public EditContentDecorator(DialogWindow wrapped) {
        super(wrapped);
        PopWindowParams params = getParams();
        EditText editText = new EditText(params.context);
        editText.setText(params.message);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 16sp text in the primary text colour, the same as the check box content.
        editText.setTextColor(params.context.getResources().getColor(R.color.base_tv_color1));
        // 24dp at the sides and 26dp below; with no top margin, the field sits directly under the
        // title slot.
        int margin = params.context.getResources().getDimensionPixelOffset(R.dimen.base_dp_24);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        lp.bottomMargin = params.context.getResources().getDimensionPixelOffset(R.dimen.base_dp_26);
        getContentLayout().addView(editText, lp);
    }
}
