/*
 * Lists recommended games in the detail-item layout. The constructor registers this adapter as its
 * own item click listener, so each tap looks up the item at that position and starts
 * GamesCenterDetailActivity with its id under KEY_GAME_APP_DATA_ID.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvador.base.ui.BaseRecyclerAdapter;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.center.GamesCenterDetailActivity;
import com.evvador.spirit.qdbiz.game.data.GameAppData;

/**
 * Grid of recommended games (icon and name); a tap opens that game's detail.
 */
public class GameDetailAdapter extends BaseRecyclerAdapter<GameAppData, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;

    public GameDetailAdapter(Context context) {
        super(R.layout.biz_game_detail_item_layout);
        mContext = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameAppData item) {
        helper.setText(R.id.game_name, item.getAppName());
        Glide.with(mContext).load(item.getLogo()).into(helper.<ImageView>getView(R.id.game_icon));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameAppData item = getItem(position);
        // When there is no item at the tapped position, the tap is ignored.
        if (item == null) {
            return;
        }
        Intent intent = new Intent(mContext, GamesCenterDetailActivity.class);
        intent.putExtra("KEY_GAME_APP_DATA_ID", item.getId());
        mContext.startActivity(intent);
    }
}
