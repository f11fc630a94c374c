/*
 * Fills the title slot of the wrapped window with the params' title in 16sp, the smaller of the
 * two title styles.
 */
package com.evvador.base.ui.dialog;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvador.base.R;

/**
 * 装饰底部弹窗的标题: a smaller left title in a 16dp band
 */
public class TitleDecorator extends PopWindowDecorator {
    public TitleDecorator(DialogWindow wrapped) {
        super(wrapped);
        decorateTitle();
    }

    private void decorateTitle() {
        PopWindowParams params = getParams();
        TextView titleView = new TextView(params.context);
        // Shares LargeTitleDecorator's id, so either title is found the same way.
        titleView.setId(R.id.pop_window_title_id);
        titleView.setText(params.title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(params.context.getResources().getColor(R.color.base_tv_color1));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The spacing here is padding inside the view rather than margins, so the 16dp band around
        // the text belongs to the view.
        int padding = params.context.getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
        titleView.setPadding(padding, padding, padding, padding);
        getTitleLayout().addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
