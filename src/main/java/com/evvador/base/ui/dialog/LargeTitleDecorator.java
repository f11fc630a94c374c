/*
 * Fills the title slot of the wrapped window with the params' title in 18sp, the larger of the two
 * title styles. It is built in the constructor, after the wrapped window's layouts exist.
 */
package com.evvador.base.ui.dialog;

import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvador.base.R;

/**
 * 装饰居左的大标题
 */
public class LargeTitleDecorator extends PopWindowDecorator {
    public LargeTitleDecorator(DialogWindow wrapped) {
        super(wrapped);
        decorateTitle();
    }

    private void decorateTitle() {
        PopWindowParams params = getParams();
        TextView titleView = new TextView(params.context);
        // Uses the same id as TitleDecorator's title, so a lookup by id finds either title.
        titleView.setId(R.id.pop_window_title_id);
        titleView.setText(params.title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(params.context.getResources().getColor(R.color.base_tv_color1));
        // 24dp margin on the sides and top, and 16dp below before the content.
        int margin = params.context.getResources().getDimensionPixelOffset(R.dimen.base_dp_24);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        lp.topMargin = margin;
        lp.bottomMargin = params.context.getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
        getTitleLayout().addView(titleView, lp);
    }
}
