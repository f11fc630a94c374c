/*
 * Forwards every DialogWindow call to the wrapped window, so subclasses override or extend only
 * what they change. Subclasses do their work in their constructors by changing layouts fetched
 * through these forwarders. All decorators in a chain therefore act on the same underlying views.
 */
package com.evvador.base.ui.dialog;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 装饰器的基类
 */

public class PopWindowDecorator implements DialogWindow {
    /**
     * 被装修的窗口
     */
    private DialogWindow wrapped;

    public PopWindowDecorator(DialogWindow wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public PopWindowParams getParams() {
        return wrapped.getParams();
    }

    @Override
    public FrameLayout getTitleLayout() {
        return wrapped.getTitleLayout();
    }

    @Override
    public FrameLayout getContentLayout() {
        return wrapped.getContentLayout();
    }

    @Override
    public FrameLayout getBottomLayout() {
        return wrapped.getBottomLayout();
    }

    @Override
    public LinearLayout getRootLayout() {
        return wrapped.getRootLayout();
    }

    @Override
    public void show() {
        wrapped.show();
    }

    @Override
    public void dismiss() {
        wrapped.dismiss();
    }
}
