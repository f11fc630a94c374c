/*
 * Supplies the search result rows to a RecyclerView through BaseRecyclerAdapter. Each row is a
 * SearchAppResultItemView built in code and wrapped in a SearchAppResultItemHolder. convert passes
 * the GameAppData and the holder's adapter position to that view's renderView.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvador.base.ui.BaseRecyclerAdapter;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.data.GameAppData;

public class SearchAppResultAdapter extends BaseRecyclerAdapter<GameAppData, BaseViewHolder> {
  private static final String TAG = "SearchAppResultAdapter";

  private Context mContext;
  private GamesParam mParam;

  public SearchAppResultAdapter(Context context) {
    super(R.layout.biz_search_result_item_layout);
    mContext = context;
  }

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    // The row view is built directly from the stored context rather than inflated from the parent.
    SearchAppResultItemView itemView = new SearchAppResultItemView(mContext);
    return new SearchAppResultItemHolder(itemView);
  }

  @Override
  protected void convert(BaseViewHolder helper, GameAppData item) {
    // Any holder that is not a SearchAppResultItemHolder is left unbound.
    if (helper instanceof SearchAppResultItemHolder) {
      SearchAppResultItemHolder holder = (SearchAppResultItemHolder) helper;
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
    mParam = param;
  }
}
