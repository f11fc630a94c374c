/*
 * Feeds withdrawal records to the history list, using WithDrawRecordItemView rows in place of
 * inflated layouts. onCreateDefViewHolder builds each row view in code and wraps it in a
 * WithDrawRecordItemHolder. convert then passes the record and the holder's adapter position to
 * that view's renderView.
 */
package com.evvador.spirit.qdbiz.withdraw.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvador.spirit.bean.WithDrawRecodeBean;
import com.evvador.spirit.qdbiz.R;

/**
 * 提现记录列表adapter
 */

public class WithDrawRecordAdapter extends BaseQuickAdapter<WithDrawRecodeBean.WithDrawRecodeItemBean,BaseViewHolder> {

    private static final String TAG = "WithDrawRecordAdapter";
    private Context mContext;


    public WithDrawRecordAdapter(Context context) {
        // The layout id satisfies the base constructor. Content rows are created in
        // onCreateDefViewHolder instead.
        super(R.layout.item_withdraw_recode);
        this.mContext = context;
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // mContext is the context each row view is built with and the one renderView uses for
        // colours.
        WithDrawRecordItemView itemView = new WithDrawRecordItemView(mContext);
        WithDrawRecordItemHolder holder = new WithDrawRecordItemHolder(itemView);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawRecodeBean.WithDrawRecodeItemBean item) {
        // Holders of any other type fail this check and are left unbound.
        if (helper instanceof WithDrawRecordItemHolder){
            WithDrawRecordItemHolder holder = (WithDrawRecordItemHolder) helper;
            holder.getItemView().renderView(item,holder.getAdapterPosition());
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
