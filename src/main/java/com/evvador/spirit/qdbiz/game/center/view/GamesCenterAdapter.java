/*
 * Adapter for the game center list that builds each row's holder from a GameAppItemView created in
 * code rather than from the layout id given to the superclass, and renders each GameAppData
 * through that view.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvador.base.ui.BaseRecyclerAdapter;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.data.GameAppData;

public class GamesCenterAdapter extends BaseRecyclerAdapter<GameAppData, BaseViewHolder> {
    private static final String TAG = GamesCenterAdapter.class.getSimpleName();
    private Context mContext;
    private GamesParam mParam;

    public GamesCenterAdapter(Context context) {
        super(R.layout.biz_game_app_item_layout);
        mContext = context;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        GameAppItemView itemView = new GameAppItemView(mContext);
        return new GameAppItemHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameAppData item) {
        // Only holders made by onCreateDefViewHolder are rendered; holders of any other type are
        // left untouched.
        if (helper instanceof GameAppItemHolder) {
            GameAppItemHolder holder = (GameAppItemHolder) helper;
            GameAppItemView itemView = holder.getItemView();
            // The adapter position is passed with the item, so the view knows its row index at
            // bind time.
            itemView.renderView(item, helper.getAdapterPosition());
        }
    }

    public void setParam(GamesParam param) {
        mParam = param;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
