/*
 * Adds a TextView showing params.message to the content frame, laid out for dialogs without a
 * title. Unlike TxContentDecorator it also sets a top margin. The view is built and inserted in
 * the constructor, so the wrapped window's content layout must already exist.
 */
package com.evvador.base.ui.dialog;

import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvador.base.R;

/**
 * 装饰无标题时的纯文字内容
 */
public class NoTitleTextContentDecorator extends PopWindowDecorator {
    public NoTitleTextContentDecorator(DialogWindow wrapped) {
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
        // Left, right and top margins all use base_dp_24; only the bottom margin uses base_dp_26.
        int marginH = getParams().context.getResources().getDimensionPixelOffset(R.dimen.base_dp_24);
        int marginV = getParams().context.getResources().getDimensionPixelOffset(R.dimen.base_dp_26);
        FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        newLp.leftMargin = marginH;
        newLp.rightMargin = marginH;
        newLp.topMargin = marginH;
        newLp.bottomMargin = marginV;
        content.addView(contentView, newLp);
    }

    private TextView createContentView() {
        // Text size is 16 in sp units, so it follows the user's font size setting; the colour
        // comes from base_tv_color1.
        TextView tv = new TextView(getParams().context);
        tv.setText(getParams().message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(getParams().context.getResources().getColor(R.color.base_tv_color1));
        return tv;
    }
}
