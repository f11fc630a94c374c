/*
 * Binds each screenshot URL to its cell's ImageView with Glide, using the context given to the
 * constructor; this adapter does not handle taps.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvador.base.ui.BaseRecyclerAdapter;
import com.evvador.spirit.qdbiz.R;

/**
 * Horizontal strip of a game's screenshots, one image URL per cell.
 */
public class GameDetailCoverAdapter extends BaseRecyclerAdapter<String, BaseViewHolder> {
    private Context mContext;

    public GameDetailCoverAdapter(Context context) {
        super(R.layout.biz_game_detail_cover_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).into(helper.<ImageView>getView(R.id.iv_image));
    }
}
