/*
 * Supplies the cells of the game grid. Each row gets a holder that wraps a new GameItemView, and
 * binding hands that view the row's XGameData and adapter position to render. Both the all-games
 * and played-games screens use this adapter.
 */
package com.evvador.spirit.qdbiz.game.View;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvador.base.ui.BaseRecyclerAdapter;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.data.XGameData;

public class AllGamesAdapter extends BaseRecyclerAdapter<XGameData, BaseViewHolder> {
    private static final String TAG = "AllGamesAdapter";
    private GamesParam mParam;
    private Context mContext;

    public AllGamesAdapter(Context context) {
        super(R.layout.biz_game_item_layout);
        this.mContext = context;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The cell is built in code from a GameItemView, not inflated from the layout given to the
        // constructor; GameItemView's getLayoutId names that same layout.
        return new GameItemHolder(new GameItemView(mContext));
    }

    @Override
    protected void convert(BaseViewHolder helper, XGameData item) {
        // Holders of any other type are left as they are.
        if (helper instanceof GameItemHolder) {
            GameItemHolder holder = (GameItemHolder) helper;
            holder.getItemView().renderView(item, helper.getAdapterPosition());
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setParam(GamesParam param) {
        this.mParam = param;
    }
}
