/*
 * Lets the user pick one withdrawal amount and submit it, then handles binding a phone or WeChat
 * when the server asks for it. onCreate requests the withdraw data and registers with EventBus.
 * loadDataSucess shows the balance and an online-days tip, copies the channels and types into
 * local lists, and builds a new adapter. onAmountSelected records the pick in channelId,
 * withDrawType and amountId, which the withdraw button sends to submitData. Failure codes 1204 and
 * 1203 lead to phone binding or a WeChat auth request, whose code comes back as a BindWeChatEvent
 * and goes to the presenter. onDestroy clears the WeChat flag and unregisters from EventBus.
 */
package com.evvador.spirit.qdbiz.withdraw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvador.base.ui.XLinearLayoutManager;
import com.evvador.spirit.AppConfig;
import com.evvador.spirit.QdBizApplication;
import com.evvador.spirit.bean.WithDrawListBean;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.base.activity.MvpActivity;
import com.evvador.spirit.qdbiz.eventbus.BindWeChatEvent;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.personcenter.activity.PhoneModifyActivity;
import com.evvador.spirit.qdbiz.utils.DecimalFormatUtil;
import com.evvador.spirit.qdbiz.utils.DialogUtil;
import com.evvador.spirit.qdbiz.utils.TextUtil;
import com.evvador.spirit.qdbiz.withdraw.adapter.WithDrawTypeAdapter;
import com.evvador.spirit.qdbiz.withdraw.presenter.WithDrawExchangePresenter;
import com.evvador.spirit.qdbiz.withdraw.view.WithDrawExchangeView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StatisticsReporter;

/**
 * Description：微信提现兑换页面
 */

public class WithDrawExchangeActivity extends MvpActivity<WithDrawExchangeView, WithDrawExchangePresenter>
        implements View.OnClickListener, WithDrawExchangeView {
    /**
     * Selection state lives in channelId, withDrawType and amountId, which are set together in
     * onAmountSelected.
     */
    private TextView withDrawTV, exchangeTipsTV;
    private TextView moneyTV;
    private RecyclerView recyclerView;
    private WithDrawTypeAdapter exchangeAdapter;
    private LinkedList<WithDrawListBean.TypesBean> withDrawTypeBeans;
    private LinkedList<WithDrawListBean.ChannelsBean> channelsBeans;
    private String channelId, withDrawType, amountId;
    private QdRequest mQdRequest;
    /**
     * Stays 1 until fetchOnlineDaysSuccess updates it. The tip text is built in loadDataSucess,
     * which an update arriving after the withdraw data runs again with mWithDrawListBean.
     */
    private int mOnlineDays = 1;
    /**
     * The last successful withdraw data, kept so fetchOnlineDaysSuccess can rebuild the page with
     * a new day count.
     */
    private WithDrawListBean mWithDrawListBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_exchange);
        mQdRequest = new QdRequest();
        withDrawTypeBeans = new LinkedList<>();
        channelsBeans = new LinkedList<>();
        initView();
        loadData();
        // Registration here is matched by the unregister in onDestroy, so onBindWeChatEvent is
        // delivered only while the page exists.
        EventBus.getDefault().register(this);
        //提现兑换PV
        StatisticsReporter.getInstance().reportToUmengByType(this, "count_into_tixian");
    }

    @Override
    protected WithDrawExchangePresenter createPresenter() {
        return new WithDrawExchangePresenter(new QdRequest());
    }

    private void initView() {
        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.withdraw_title);
        mBack = findViewById(R.id.btn_back);
        mBack.setOnClickListener(this);
        moneyTV = findViewById(R.id.tv_money);
        withDrawTV = findViewById(R.id.tv_withDraw);
        withDrawTV.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        exchangeTipsTV = findViewById(R.id.tv_exchange_tips);
    }

    /**
     * Also called after a successful submit to reload the balance and options.
     */
    private void loadData() {
        if (mPresenter != null) {
            mPresenter.getWithDrawData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.tv_withDraw) {
            // A missing amountId blocks the submit. loadDataSucess resets it to null, so a new
            // pick is needed after every reload.
            if (TextUtil.isEmpty(amountId)) {
                showTips("请选择提现金额");
                return;
            }
            StatisticsReporter.getInstance().reportToUmengByType(this, "count_buy_money");
            mPresenter.submitData(channelId, withDrawType, amountId);
        }
    }

    /**
     * Marks exactly one amount as selected across all types. In the chosen type, only
     * amountPosition is set; every item in other types is cleared. For example, typePosition 1
     * with amountPosition 2 selects item 2 of type 1 and clears all of types 0 and 2. The channel
     * is always the first loaded channel, so this needs at least one channel.
     */
    public void onAmountSelected(int typePosition, int amountPosition) {
        for (int i = 0; i < withDrawTypeBeans.size(); i++) {
            if (i == typePosition) {
                List<WithDrawListBean.TypesBean.ListBean> listBeans = withDrawTypeBeans.get(i).getList();
                for (int j = 0; j < listBeans.size(); j++) {
                    if (j == amountPosition) {
                        listBeans.get(j).setSelect(true);
                    } else {
                        listBeans.get(j).setSelect(false);
                    }
                }
                withDrawType = String.valueOf(withDrawTypeBeans.get(typePosition).getType());
                amountId = String.valueOf(listBeans.get(amountPosition).getId());
                channelId = String.valueOf(channelsBeans.get(0).getId());
            } else {
                List<WithDrawListBean.TypesBean.ListBean> listBeans = withDrawTypeBeans.get(i).getList();
                for (int j = 0; j < listBeans.size(); j++) {
                    listBeans.get(j).setSelect(false);
                }
            }
        }
        // The whole list is redrawn because flags may have changed in every type group, not only
        // in the tapped one.
        exchangeAdapter.notifyDataSetChanged();
    }


    @Override
    public void showLoading(String msg) {
        showLoadDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showError(String errormsg) {
        showTips(errormsg);
    }

    @Override
    public void loadDataSucess(WithDrawListBean bean) {
        mWithDrawListBean = bean;
        double balanceMoney = bean.getBalance();
        //可提现余额
        String balanceText = StringUtils.replaceEach(getString(R.string.can_withdraw_money), new String[]{"NUM"}, new String[]{DecimalFormatUtil.keep2Decimal(balanceMoney)});
        moneyTV.setText(Html.fromHtml(balanceText));

        String infoString;
        // Five or more online days shows the plain tip. Fewer days shows how many remain; for
        // example, mOnlineDays 3 gives 2.
        if (mOnlineDays >= 5) {
            infoString = getString(R.string.withdraw_info_tips);
        } else {
            int days = 5 - mOnlineDays;
            if (days < 0) {
                days = 4;
            }
            infoString = StringUtils.replaceEach(getString(R.string.withdraw_info), new String[]{"NUM"}, new String[]{String.valueOf(days)});
        }
        exchangeTipsTV.setText(Html.fromHtml(infoString));

        //微信与支付宝选择权限
        List<WithDrawListBean.ChannelsBean> channels = bean.getChannels();
        // Each list is cleared before refilling so a reload does not append to the old data.
        channelsBeans.clear();
        channelsBeans.addAll(channels);

        //提现数据
        List<WithDrawListBean.TypesBean> types = bean.getTypes();
        withDrawTypeBeans.clear();
        withDrawTypeBeans.addAll(types);
        // A fresh adapter is built on every load, so item selection flags come from the newly
        // loaded beans, and the earlier pick is dropped with them.
        channelId = withDrawType = amountId = null;
        exchangeAdapter = new WithDrawTypeAdapter(this, withDrawTypeBeans);
        XLinearLayoutManager linearLayoutManager = new XLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(exchangeAdapter);
        exchangeAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFail(String errorMsg) {
        showTips(errorMsg);
    }

    @Override
    public void submitDataSucess(final String status, final String msg) {
        // Only status "0" shows a dialog. Confirming it reloads the data, which refreshes the
        // balance and clears the current pick.
        if ("0".equals(status)) {
            DialogUtil.showWithDrawMessageDialog(WithDrawExchangeActivity.this, 0, msg, new DialogUtil.CommonDialogListener() {
                @Override
                public void ok() {
                    if ("0".equals(status)) {
                        loadData();
                    }
                }
            });
        }
    }

    @Override
    public void fetchOnlineDaysSuccess(int onlineDays) {
        // If data is already loaded, re-running loadDataSucess updates the tip, but it also
        // rebuilds the adapter and drops any current selection.
        this.mOnlineDays = onlineDays;
        if (mWithDrawListBean != null) {
            loadDataSucess(mWithDrawListBean);
        }
    }

    @Override
    public void submitDataFail(final int errorCode, String errorMsg) {
        // A tip is shown and also a dialog carrying the error code. The dialog's confirm button
        // decides which binding flow starts.
        showTips(errorMsg);
        DialogUtil.showWithDrawMessageDialog(WithDrawExchangeActivity.this, errorCode, errorMsg, new DialogUtil.CommonDialogListener() {
            @Override
            public void ok() {
                // 1204: phone not bound, 1203: WeChat not bound
                if (errorCode == 1204) {
                    toBindPhone();
                } else if (errorCode == 1203) {
                    toBindWeiXin();
                }
            }
        });
    }

    private void toBindPhone() {
        startActivity(new Intent(this, PhoneModifyActivity.class));
    }

    private void toBindWeiXin() {
        // The flag is set before the auth request is sent and reset in onDestroy.
        AppConfig.isBindWeChat = true;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        QdBizApplication.getApplication().getWxApi().sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWeChatEvent(BindWeChatEvent event) {
        if (event != null) {
            String code = event.getCode();
            // An event with an empty code is ignored, and the presenter is called only when it
            // exists.
            if (!TextUtils.isEmpty(code) && mPresenter != null) {
                mPresenter.bindWeChat(code);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The flag is cleared and the EventBus subscription removed before the base class tears
        // down.
        AppConfig.isBindWeChat = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
