/*
 * Adds a 1dp divider line along the top edge of the wrapped window's bottom slot.
 */
package com.evvador.base.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evvador.base.R;

/**
 * 在底部按钮上方装饰分割线
 */
public class DividerDecorator extends PopWindowDecorator {
    public DividerDecorator(DialogWindow wrapped) {
        super(wrapped);
        View divider = new View(getParams().context);
        divider.setBackgroundColor(getParams().context.getResources().getColor(R.color.base_divider_color));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getParams().context.getResources().getDimensionPixelOffset(R.dimen.base_dp_1));
        lp.gravity = Gravity.TOP;
        // The bottom slot is a FrameLayout, so the line overlaps the top of any buttons there
        // instead of pushing them down.
        getBottomLayout().addView(divider, lp);
    }
}
