/*
 * Sets item offsets for a grid RecyclerView so every column gets the same total horizontal
 * spacing. Each cell's left and right margins are derived from its column index.
 */
package com.evvador.spirit.qdbiz.withdraw.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3, spacing 20 and edges included, columns 0, 1 and 2 get left/right
            // offsets of 20/6, 14/13 and 7/20 in integer arithmetic.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges (3 columns, spacing 20), the left/right offsets are 0/14, 6/7 and
            // 13/0, so each inner gap is 20 and the outer sides get none.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top gap, so the grid starts flush with the parent.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
