/*
 * Fills one item_user_account_common_task row for each TasksBean through BaseQuickAdapter's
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
 * 常规任务 adapter
 */
public class UserAccountCommonTaskAdapter extends BaseQuickAdapter<UserAccountBean.TasksBean, BaseViewHolder> {
    private Context mContext;

    public UserAccountCommonTaskAdapter(@Nullable List<UserAccountBean.TasksBean> data, Context context) {
        super(R.layout.item_user_account_common_task, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAccountBean.TasksBean item) {
        ImageView iconIV = helper.getView(R.id.iconIV);
        ImageHelper.displayUser(iconIV, item.getIcon());

        helper.setText(R.id.contentTV, item.getTitle())
                .setText(R.id.detailContentTV, item.getContent());

        ImageView rewardIconIV = helper.getView(R.id.rewardIconIV);
        ImageHelper.displayUser(rewardIconIV, item.getRewardIcon());

        // Non-empty reward text gets a leading plus, so "50" shows "+50"; null or empty text sets
        // an empty label, so a recycled row does not keep the previous row's reward.
        String rewardContent = "";
        if (!TextUtils.isEmpty(item.getRewardContent())) {
            rewardContent = "+" + item.getRewardContent();
        }
        helper.setText(R.id.taskGoldNumberTV, rewardContent);


        helper.setText(R.id.buttonTV, item.getBtnContent());
    }
}
