/*
 * Adds a TextView showing params.message to the content frame of a dialog that has a title above
 * it; createMiddleStyleTipsWindow pairs it with LargeTitleDecorator.
 */
package com.evvador.base.ui.dialog;

import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvador.base.R;

/**
 * 装饰纯文字内容
 */

public class TxContentDecorator extends PopWindowDecorator {
    public TxContentDecorator(DialogWindow wrapped) {
        super(wrapped);
        decorateContent();
    }

    @Override
    public FrameLayout getContentLayout() {
        return super.getContentLayout();
    }

    private void decorateContent() {
        FrameLayout content = getContentLayout();
        TextView contentView = createContentView();
        // No top margin is set, unlike NoTitleTextContentDecorator; left and right use base_dp_24
        // and the bottom uses base_dp_26.
        int marginH = getParams().context.getResources().getDimensionPixelOffset(R.dimen.base_dp_24);
        int marginV = getParams().context.getResources().getDimensionPixelOffset(R.dimen.base_dp_26);
        FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        newLp.leftMargin = marginH;
        newLp.rightMargin = marginH;
        newLp.bottomMargin = marginV;
        content.addView(contentView, newLp);
    }

    private TextView createContentView() {
        // Same 16 sp size as the no-title text, but coloured with base_tv_color2; sp units follow
        // the user's font size setting.
        TextView tv = new TextView(getParams().context);
        tv.setText(getParams().message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(getParams().context.getResources().getColor(R.color.base_tv_color2));
        return tv;
    }
}
