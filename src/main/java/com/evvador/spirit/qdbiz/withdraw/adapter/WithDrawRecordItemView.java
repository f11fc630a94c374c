/*
 * Row view for one withdrawal record. It shows the apply time and turns the state code into a
 * coloured status label, with the text and colour set together for each known state.
 */
package com.evvador.spirit.qdbiz.withdraw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvador.base.ui.CustomLinearLayout;
import com.evvador.spirit.bean.WithDrawRecodeBean;
import com.evvador.spirit.qdbiz.R;

/**
 * Item View 类。
 */
public class WithDrawRecordItemView extends CustomLinearLayout {
    private Context mContext;
    private TextView mTime;
    private TextView mStatus;
    private int mPosition;

    public WithDrawRecordItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_withdraw_recode;
    }

    @Override
    public void initView() {
        mTime = findViewById(R.id.tv_time);
        // The status label is the tv_type view of the layout.
        mStatus = findViewById(R.id.tv_type);
    }

    public void renderView(WithDrawRecodeBean.WithDrawRecodeItemBean itemBean,int position) {
        // Returning early leaves the row showing the previous record's text. This matters because
        // these views are reused by the recycler.
        if (itemBean == null || mContext == null) {
            return;
        }
        this.mPosition = position;
        mTime.setText(itemBean.getApplyTime());
        // State 1 shows "成功" (success) in green, 0 shows "审核中" (under review) in yellow, and 2
        // shows "失败" (failed) in red. Any other value updates only the time, so the status text
        // and colour stay from the last record bound to this view.
        if (itemBean.getState() == 1){
            mStatus.setText("成功");
            mStatus.setTextColor(mContext.getResources().getColor(R.color.text_green));
        }else if (itemBean.getState() == 0){
            mStatus.setText("审核中");
            mStatus.setTextColor(mContext.getResources().getColor(R.color.yellow));
        }else if (itemBean.getState() == 2){
            mStatus.setText("失败");
            mStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }


}
