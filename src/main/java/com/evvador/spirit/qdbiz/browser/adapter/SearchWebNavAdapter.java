/*
 * Binds a list of SearchWebSiteNavData to a RecyclerView, one SearchWebNavItemView per row.
 * onCreateDefViewHolder builds that view in code and wraps it in a SearchWebNavItemHolder. convert
 * then hands each item and its adapter position to the view's renderView. The layout id given to
 * the super constructor is the same one the item view returns from getLayoutId.
 */
package com.evvador.spirit.qdbiz.browser.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvador.base.ui.BaseRecyclerAdapter;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.data.SearchWebSiteNavData;

public class SearchWebNavAdapter extends BaseRecyclerAdapter<SearchWebSiteNavData, BaseViewHolder> {

    private static final String TAG = "SearchWebNavAdapter";

    private Context mContext;


    public SearchWebNavAdapter(Context context){
        super(R.layout.biz_search_web_nav_item_layout);
        this.mContext = context;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        SearchWebNavItemView view = new SearchWebNavItemView(mContext);
        return new SearchWebNavItemHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchWebSiteNavData item) {
        // Only holders built by onCreateDefViewHolder are rendered; any other holder type is
        // skipped without touching its view.
        if(helper instanceof SearchWebNavItemHolder){
            ((SearchWebNavItemHolder) helper).getItemView().renderView(item,helper.getAdapterPosition());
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

}
