package com.evvador.spirit.qdbiz.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In a full-screen window the soft keyboard does not resize the layout. This shrinks the
 * activity's content view to the part the keyboard leaves visible, and gives the height back
 * when the keyboard closes.
 */
public class SoftKeyboardFixerForFullscreen {

    private final View mContent;
    private final ViewGroup.LayoutParams mParams;
    private int mLastVisibleHeight;

    public static void assistActivity(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        if (frame != null && frame.getChildCount() > 0) {
            new SoftKeyboardFixerForFullscreen(frame.getChildAt(0));
        }
    }

    private SoftKeyboardFixerForFullscreen(View content) {
        mContent = content;
        mParams = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect frame = new Rect();
        mContent.getWindowVisibleDisplayFrame(frame);
        int visibleHeight = frame.bottom - frame.top;
        if (visibleHeight == mLastVisibleHeight) {
            return;
        }
        mLastVisibleHeight = visibleHeight;
        int fullHeight = mContent.getRootView().getHeight();
        int covered = fullHeight - visibleHeight;
        // More than a quarter of the window covered means the keyboard is open.
        mParams.height = covered > fullHeight / 4 ? visibleHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        mContent.requestLayout();
    }
}
