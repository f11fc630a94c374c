/*
 * Renders a GameAppData into a row layout and opens GamesCenterDetailActivity for it when tapped.
 * The layout comes from getLayoutId, so a subclass can swap layouts as long as the same view ids
 * exist. initView looks up those ids and wires the click. renderView keeps the item it shows, and
 * onClick sends that item's id under KEY_GAME_APP_DATA_ID, the same key name GamesDetailFragment
 * reads from its arguments.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvador.base.ui.CustomLinearLayout;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.center.GamesCenterDetailActivity;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.ui.SmartRatingBar;

import unnamed.NumberFormatZh;

/**
 * One game row: logo, name, stars, downloads and intro. A tap opens the game's detail.
 */
public class GameAppItemView extends CustomLinearLayout implements View.OnClickListener {
    private Context mContext;
    private ImageView mIcon;
    private TextView mName;
    private SmartRatingBar mStars;
    private TextView mDownloads;
    private TextView mTips;
    /**
     * Set only by renderView, so until then it is null and taps do nothing.
     */
    private GameAppData mAppData;

    public GameAppItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_game_app_item_layout;
    }

    @Override
    public void initView() {
        mIcon = findViewById(R.id.game_icon);
        mName = findViewById(R.id.game_name);
        mStars = findViewById(R.id.game_app_star);
        mDownloads = findViewById(R.id.game_down_count);
        mTips = findViewById(R.id.games_tips);
        findViewById(R.id.game_app_item).setOnClickListener(this);
    }

    public void renderView(GameAppData appData, int position) {
        // A null item leaves the row showing whatever it rendered last.
        if (appData == null || mContext == null) {
            return;
        }
        mAppData = appData;
        mName.setText(appData.getAppName());
        mStars.setRatingNum(appData.getStars());
        // The download count is formatted by NumberFormatZh.numFormat and then placed into the
        // biz_game_download_count string.
        mDownloads.setText(mContext.getString(R.string.biz_game_download_count,
                NumberFormatZh.numFormat(appData.getDownloads())));
        mTips.setText(appData.getIntroduce());
        // The logo is loaded by Glide, which loads it into the icon view.
        Glide.with(mContext).load(appData.getLogo()).into(mIcon);
    }

    @Override
    public void onClick(View v) {
        if (mAppData == null || mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, GamesCenterDetailActivity.class);
        intent.putExtra("KEY_GAME_APP_DATA_ID", mAppData.getId());
        mContext.startActivity(intent);
    }
}
