/*
 * Fills one item_user_account_new_task row for each Tasks4NewBean through BaseQuickAdapter's
 * convert callback. The task icon and the reward icon are loaded through ImageHelper, and the
 * title, detail, reward and button texts are set from the bean.
 */
package com.evvador.spirit.qdbiz.user.account.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvador.spirit.bean.UserAccountBean;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.utils.ImageHelper;

import java.util.List;

/**
 * 新手任务 adapter
 */
public class UserAccountNewTaskAdapter extends BaseQuickAdapter<UserAccountBean.Tasks4NewBean, BaseViewHolder> {
    private Context mContext;

    public UserAccountNewTaskAdapter(@Nullable List<UserAccountBean.Tasks4NewBean> data, Context context) {
        super(R.layout.item_user_account_new_task, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAccountBean.Tasks4NewBean item) {
        ImageView iconIV = helper.getView(R.id.iconIV);
        ImageHelper.displayUser(iconIV, item.getIcon());

        helper.setText(R.id.contentTV, item.getTitle())
                .setText(R.id.detailContentTV, item.getContent());

        ImageView rewardIconIV = helper.getView(R.id.rewardIconIV);
        ImageHelper.displayUser(rewardIconIV, item.getRewardIcon());

        // Non-empty reward text gets a leading plus, so "20" shows "+20"; null or empty text sets
        // an empty label, so a recycled row does not keep the previous row's reward.
        String rewardContent = "";
        if (!TextUtils.isEmpty(item.getRewardContent())) {
            rewardContent = "+" + item.getRewardContent();
        }
        helper.setText(R.id.taskGoldNumberTV, rewardContent);


        helper.setText(R.id.buttonTV, item.getBtnContent());
    }
}
