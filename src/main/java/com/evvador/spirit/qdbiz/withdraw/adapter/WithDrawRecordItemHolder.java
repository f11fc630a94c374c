/*
 * Keeps a typed reference to the WithDrawRecordItemView it wraps, so the record adapter can call
 * renderView without casting itemView.
 */
package com.evvador.spirit.qdbiz.withdraw.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 提现记录列表item的ViewHolder类
 */

public class WithDrawRecordItemHolder extends BaseViewHolder {
    private WithDrawRecordItemView mItemView;
    public WithDrawRecordItemHolder(WithDrawRecordItemView itemView) {
        super(itemView);
        mItemView = itemView;
    }

    public WithDrawRecordItemView getItemView(){
        return mItemView;
    }
}
