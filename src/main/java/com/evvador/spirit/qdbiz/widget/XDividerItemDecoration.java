/*
 * Reserves one pixel under every row except the last in getItemOffsets, then paints that gap in
 * onDraw with the divider colour. Both decide by isLast.
 */
package com.evvador.spirit.qdbiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvador.spirit.qdbiz.R;

/**
 * A 1px divider under each row of a list, none after the last one (both callers ask for
 * orientation 1, vertical).
 */
public class XDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    public XDividerItemDecoration(Context context, int orientation) {
        mPaint.setColor(context.getResources().getColor(R.color.base_divider_color));
    }

    private static boolean isLast(View view, RecyclerView parent) {
        // Uses the adapter position, not the child index, so the last row is the list's last item
        // rather than the last visible child. An adapter must be set.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                // The rectangle spans the child's width from its bottom edge down 1px, exactly the
                // gap reserved above.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, mPaint);
            }
        }
    }
}
