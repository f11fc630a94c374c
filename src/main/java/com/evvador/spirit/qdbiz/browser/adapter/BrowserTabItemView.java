/*
 * Draws one tab of the strip: a title and an underline, where only the selected tab shows the line
 * and the selected title colour. The adapter calls renderView on every bind, so each call sets
 * both the visibility and the colour. That way a recycled view never keeps the look of the tab it
 * showed before.
 */
package com.evvador.spirit.qdbiz.browser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvador.base.ui.CustomLinearLayout;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.data.BrowserTabData;

public class BrowserTabItemView extends CustomLinearLayout {

    private BrowserTabData mData;
    private int mPosition;
    private TextView mTitle;
    private View mLine;
    private Context mContext;

    public BrowserTabItemView(Context context) {
        super(context);
        this.mContext = context;
        // A tab is as wide as its title, so the strip holds several side by side.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_browser_tap_item_layout;
    }

    @Override
    public void initView() {
        mTitle = (TextView) findViewById(R.id.tab_title);
        mLine = findViewById(R.id.tab_line);
    }

    public void renderView(BrowserTabData data, int position){
        // Null data returns before any view changes, so the view keeps whatever it was last bound
        // to.
        if(data == null || mContext == null) return;
        mData = data;
        mPosition = position;
        mTitle.setText(data.getTitle());
        if(data.isSelected()){
            mLine.setVisibility(VISIBLE);
            mTitle.setTextColor(mContext.getResources().getColor(R.color.biz_browser_tab_selected));
        }else{
            // INVISIBLE rather than GONE keeps the line's space, so selecting a tab does not
            // change the tab's height.
            mLine.setVisibility(INVISIBLE);
            mTitle.setTextColor(mContext.getResources().getColor(R.color.biz_browser_tab));
        }

    }
}
