/*
 * Shows one website entry: its name and an icon loaded by Glide through ImageTransformation.
 * renderView runs on every bind and sets the name each time. It starts an image load only when the
 * icon url differs from the url stored in the icon's tag under the web_site_icon id.
 */
package com.evvador.spirit.qdbiz.browser.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvador.base.glide.ImageTransformation;
import com.evvador.base.ui.CustomLinearLayout;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.data.SearchWebSiteNavData;

public class SearchWebNavItemView extends CustomLinearLayout {

    private SearchWebSiteNavData mData;
    private int mPosition;
    private TextView mName;
    private ImageView mIcon;
    private LinearLayout mRootLay;
    private Context mContext;

    public SearchWebNavItemView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_search_web_nav_item_layout;
    }

    @Override
    public void initView() {
        mName = (TextView) findViewById(R.id.web_site_name);
        mIcon = (ImageView) findViewById(R.id.web_site_icon);
        mRootLay = (LinearLayout) findViewById(R.id.web_site_list_item);
    }

    public void renderView(SearchWebSiteNavData data, int position){
        // Null data or context returns before any field or view changes.
        if(data == null || mContext == null) return;
        mData = data;
        mPosition = position;
        mName.setText(data.getName());
        // the tag holds the icon url already loaded, so the same icon is not reloaded
        if(mData.getIcon() != null && !mData.getIcon().equals(mIcon.getTag(R.id.web_site_icon))){
            RequestOptions options = new RequestOptions()
                    .transform(new ImageTransformation());
            Glide.with(mContext)
                    .load(mData.getIcon())
                    .apply(options)
                    .into(mIcon);
            // The url is recorded after the load starts, keyed by the view id, so a later bind
            // with the same url skips the load; a null icon url touches neither the image nor the
            // tag.
            mIcon.setTag(R.id.web_site_icon, mData.getIcon());
        }
    }
}
