/*
 * Puts a RecyclerView inflated from base_dlg_base_list into the content frame and makes that frame
 * share its parent's leftover space.
 */
package com.evvador.base.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evvador.base.R;

/**
 * 自定义装饰item 列表
 */
public class RecyclerViewContentDecorator extends PopWindowDecorator {
    public RecyclerViewContentDecorator(DialogWindow wrapped) {
        super(wrapped);
        decorateContent();
    }

    @Override
    public FrameLayout getContentLayout() {
        return super.getContentLayout();
    }

    private void decorateContent() {
        FrameLayout content = getContentLayout();
        LayoutInflater inflater = LayoutInflater.from(getParams().context);
        // The layout's root must be a RecyclerView, otherwise the cast throws ClassCastException.
        RecyclerView itemsView = (RecyclerView) inflater.inflate(R.layout.base_dlg_base_list, null);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
        // The cast above requires the frame's parent to be a LinearLayout; height 0 with weight 1
        // gives the frame the space its siblings leave.
        lp.weight = 1;
        lp.height = 0;
        content.addView(itemsView);
    }

}
