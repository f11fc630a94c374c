/*
 * Draws a thin horizontal line along the bottom edge of the title frame, inset on both sides, by
 * adding a plain coloured View in the constructor.
 */
package com.evvador.base.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evvador.base.R;

/**
 * 在标题底部装饰分割线
 */
public class TitleDividerDecorator extends PopWindowDecorator {
    public TitleDividerDecorator(DialogWindow wrapped) {
        super(wrapped);
        decorateDivider();
    }

    @Override
    public FrameLayout getTitleLayout() {
        return super.getTitleLayout();
    }

    private void decorateDivider() {
        // Divider height is the base_dp_1 dimension and the side insets use base_dp_16, so the
        // line spans the title width minus both insets.
        int divideHeight = getParams().context.getResources().getDimensionPixelOffset(R.dimen.base_dp_1);
        FrameLayout title = getTitleLayout();
        View view = createDivider();
        int marginH = getParams().context.getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
        FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, divideHeight);
        newLp.leftMargin = marginH;
        newLp.rightMargin = marginH;
        newLp.gravity = Gravity.BOTTOM;
        // Added last, it draws over earlier title children where they overlap at the bottom edge.
        title.addView(view, newLp);
    }

    private View createDivider() {
        View view = new View(getParams().context);
        view.setBackgroundColor(getParams().context.getResources().getColor(R.color.base_divider_color));
        return view;
    }


}
