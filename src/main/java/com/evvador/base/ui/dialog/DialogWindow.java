package com.evvador.base.ui.dialog;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A pop window: params, a root layout holding the title, content and bottom layouts, show and dismiss.
 */
public interface DialogWindow {
    PopWindowParams getParams();

    FrameLayout getTitleLayout();

    FrameLayout getContentLayout();

    FrameLayout getBottomLayout();

    LinearLayout getRootLayout();

    void show();

    void dismiss();
}
