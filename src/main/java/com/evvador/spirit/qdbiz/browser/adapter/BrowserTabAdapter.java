/*
 * Binds a list of BrowserTabData to a RecyclerView, one BrowserTabItemView per row.
 * onCreateDefViewHolder builds that view in code and wraps it in a BrowserTabItemHolder. convert
 * then hands each item and its adapter position to the view's renderView. The layout id given to
 * the super constructor is the same one the item view returns from getLayoutId.
 */
package com.evvador.spirit.qdbiz.browser.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvador.base.ui.BaseRecyclerAdapter;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.data.BrowserTabData;

public class BrowserTabAdapter extends BaseRecyclerAdapter<BrowserTabData, BaseViewHolder> {

    private static final String TAG = "BrowserTabAdapter";

    private Context mContext;


    public BrowserTabAdapter(Context context){
        super(R.layout.biz_browser_tap_item_layout);
        this.mContext = context;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BrowserTabItemView view = new BrowserTabItemView(mContext);
        return new BrowserTabItemHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowserTabData item) {
        // Only holders built by onCreateDefViewHolder are rendered; any other holder type is
        // skipped without touching its view.
        if(helper instanceof BrowserTabItemHolder){
            ((BrowserTabItemHolder) helper).getItemView().renderView(item,helper.getAdapterPosition());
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
