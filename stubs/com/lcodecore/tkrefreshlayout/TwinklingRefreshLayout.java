// Stand-in for TwinklingRefreshLayout: holds one content view (a list). Pulling down at the top of the
// content asks its listener to refresh, pulling up at the bottom asks for more; a spinner shows at
// that edge until finishRefreshing() / finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class TwinklingRefreshLayout extends RelativeLayout {
    private final int touchSlop;
    private final float triggerDistance;
    private View content;
    private ProgressBar header;
    private ProgressBar footer;
    private RefreshListenerAdapter listener;
    private float downY;
    private boolean refreshing;
    private boolean loading;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = edgeSpinner(ALIGN_PARENT_TOP);
        footer = edgeSpinner(ALIGN_PARENT_BOTTOM);
    }

    /**
     * A bare ProgressBar pinned to the top or bottom edge stands in for the library's animated
     * header and footer views, which the library lets callers replace; here the content is only
     * shifted while pulling.
     */
    private ProgressBar edgeSpinner(int edge) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(edge);
        lp.addRule(CENTER_HORIZONTAL);
        addView(bar, lp);
        return bar;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || listener == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !refreshing && !content.canScrollVertically(-1)
                    || dy < -touchSlop && !loading && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || listener == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(Math.max(-triggerDistance, Math.min(triggerDistance, dy / 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy >= triggerDistance && !refreshing) {
                        refreshing = true;
                        header.setVisibility(VISIBLE);
                        listener.onRefresh(this);
                    } else if (dy <= -triggerDistance && !loading) {
                        loading = true;
                        footer.setVisibility(VISIBLE);
                        listener.onLoadMore(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
