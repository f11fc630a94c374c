/*
 * Keeps touch gestures inside this X5WebView while its page can still scroll. It lets the parent
 * take a gesture that starts once the page has reached the bottom, tracked by a GestureDetector
 * fed from onTouchEvent.
 */
package com.evvador.spirit.qdbiz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 可折叠内容的WebView 主要实现滑动冲突处理
 */

public class CollapsingWebView extends X5WebView {

    private GestureDetector detector;
    private boolean isScrollBottom = false;

    public CollapsingWebView(Context context) {
        this(context, null);
    }

    public CollapsingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // When not at the bottom, parents may not intercept this gesture. When at the
                // bottom, the flag is cleared and this one gesture is left to the parent.
                if (!isScrollBottom) {
                    requestDisallowInterceptTouchEvent(true);
                } else {
                    isScrollBottom = false;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // For example, 1000 × 2.0 = 2000 against 800 + 1200 = 2000 gives a difference
                // under 1, which counts as the bottom.
                float contentHeight = getContentHeight() * getScale();
                float currentHeight = getHeight() + getScrollY();
                isScrollBottom = Math.abs(contentHeight - currentHeight) < 1;
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
