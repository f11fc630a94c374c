/*
 * Resizes an observed view so its height follows the window's visible area, for example when the
 * soft keyboard covers part of the window. assistActivity caches the status bar height once. The
 * constructor then registers a global layout listener. On each layout pass, the listener computes
 * the usable height and sets the view's layout height only when it has changed.
 */
package com.evvador.spirit.qdbiz.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug54971Workaround {

    private View mViewObserved;

    private ViewGroup.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    /**
     * A value of -1 means not yet computed; the value is shared by all instances and taken from
     * the first view's context.
     */
    private static int statusBarHeight = -1;

    public static void assistActivity(View content) {
        if (statusBarHeight == -1) {
            statusBarHeight = caculateStatusBarHeight(content.getContext());
        }
        // The instance needs no stored reference, because the listener registered in the
        // constructor holds it.
        new AndroidBug54971Workaround(content);
    }

    private AndroidBug54971Workaround(View content) {
        this.mViewObserved = content;
        this.mViewObserved.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                resetLayoutByUsableHeight(computeUsableHeight());
                            }
                        }
                );
        // The listener only fires on later layout passes, so these params are set before first
        // use; changing their height resizes the view.
        frameLayoutParams = this.mViewObserved.getLayoutParams();
    }

    private void resetLayoutByUsableHeight(int usableHeight) {
        // usableHeightPrevious starts at 0, so the first nonzero height is always applied, and
        // skipping unchanged heights avoids requesting layout on every pass.
        if (usableHeight != usableHeightPrevious) {
            frameLayoutParams.height = usableHeight;
            mViewObserved.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mViewObserved.getWindowVisibleDisplayFrame(r);
        // For example, a frame with top 72 and bottom 1200 plus a status bar of 72 gives 1200.
        return (r.bottom - r.top) + statusBarHeight;
    }

    private static int caculateStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 below KitKat or when the resource is missing, so the usable height is then the
        // frame height alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
