/*
 * Makes the dialog title render bold by switching on fake-bold drawing in the title TextView's
 * paint, once, in the constructor.
 */
package com.evvador.base.ui.dialog;

import android.text.TextPaint;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvador.base.R;

/**
 * 自定义装饰粗体字标题
 */
public class BoldTitleDecorator extends PopWindowDecorator {
    public BoldTitleDecorator(DialogWindow wrapped) {
        super(wrapped);
        decorateTitle();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public FrameLayout getTitleLayout() {
        return super.getTitleLayout();
    }

    private void decorateTitle() {
        FrameLayout title = getTitleLayout();
        // Requires the title TextView to be in the title layout already; in the shown builder
        // chains a title decorator is applied before this one.
        TextView titleView = title.findViewById(R.id.pop_window_title_id);
        TextPaint paint = titleView.getPaint();
        paint.setFakeBoldText(true);
    }
}
