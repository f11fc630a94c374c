/*
 * Places a bare ListView in the content slot of the wrapped window; its rows and clicks come from
 * whatever adapter the caller sets on it.
 */
package com.evvador.base.ui.dialog;

import android.widget.FrameLayout;
import android.widget.ListView;

import com.evvador.base.R;

/**
 * 装饰列表内容: an empty ListView (id dlv) the caller fills with an adapter
 */
public class ListContentDecorator extends PopWindowDecorator {
    public ListContentDecorator(DialogWindow wrapped) {
        super(wrapped);
        ListView listView = new ListView(getParams().context);
        listView.setId(R.id.dlv);
        // No divider and a transparent selector, so rows draw only what the adapter gives them.
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
        getContentLayout().addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
