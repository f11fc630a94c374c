/*
 * Binds wallet transaction rows: the comment, the time and a gold amount. The amount is shown
 * through one of two string templates chosen by its sign, and the result is rendered as HTML.
 */
package com.evvador.spirit.qdbiz.withdraw.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvador.spirit.bean.MyWalletListBean;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.utils.DecimalFormatUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyWalletListAdapter extends BaseQuickAdapter<MyWalletListBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public MyWalletListAdapter(@Nullable List<MyWalletListBean.ListBean> data, Context context) {
        super(R.layout.item_my_wallet, data);

        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, MyWalletListBean.ListBean item) {
        helper.setText(R.id.tv_gold_type,item.getComment())
                .setText(R.id.tv_time,item.getTime());
        double gold = item.getGold();
        String goldText = "";
        // Negative amounts use the minus template, while zero and positive amounts use the other
        // one. In both cases the NUM placeholder is replaced by String.valueOf(gold) passed
        // through keep0Decimal.
        if(gold < 0){
            goldText = StringUtils.replaceEach(mContext.getString(R.string.gold_minus_number_message),
                    new String[]{"NUM"},
                    new String[]{DecimalFormatUtil.keep0Decimal(String.valueOf(item.getGold()))});
        }else {
            goldText = StringUtils.replaceEach(mContext.getString(R.string.gold_number_message),
                    new String[]{"NUM"},
                    new String[]{DecimalFormatUtil.keep0Decimal(String.valueOf(item.getGold()))});
        }
        // The filled template is parsed as HTML, so markup in the string resources reaches the
        // TextView as styling.
        helper.setText(R.id.tv_gold_number, Html.fromHtml(goldText));
    }
}
