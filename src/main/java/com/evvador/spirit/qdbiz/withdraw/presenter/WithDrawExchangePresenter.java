/*
 * Drives the withdraw exchange screen: it loads withdraw options together with the user's online
 * day count, submits a withdrawal, and binds WeChat. QdRequest answers the load and submit through
 * this presenter's onSuccess and onFailed, which use mRequestType to pick the view callback. The
 * view is fetched again from getView() in every entry point and callback, and each returns early
 * when none is attached. The online days and bind models are given this presenter and stay outside
 * mRequestType.
 */
package com.evvador.spirit.qdbiz.withdraw.presenter;

import com.evvador.spirit.bean.OnlineDaysBean;
import com.evvador.spirit.bean.WithDrawListBean;
import com.evvador.spirit.qdbiz.base.presenter.MvpPresenter;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.personcenter.model.BindWeChatModel;
import com.evvador.spirit.qdbiz.user.model.OnlineDaysModel;
import com.evvador.spirit.qdbiz.withdraw.view.WithDrawExchangeView;

import unnamed.ToastUtils;

/**
 * 提现兑换
 */
public class WithDrawExchangePresenter extends MvpPresenter<WithDrawExchangeView> implements QdRequest.IRequestCallback {
    private WithDrawExchangeView mWithDrawExchangeView;
    private QdRequest mQdRequest;
    /**
     * Shared by load and submit: if a submit starts while the load is pending, the load's response
     * is then reported as a submit result, since the callbacks read only the current value.
     */
    private int mRequestType;//1:获取提现默认数据 2：提交申请提现
    private OnlineDaysModel mOnlineDaysModel;

    public WithDrawExchangePresenter(QdRequest qdRequest) {
        this.mQdRequest = qdRequest;
        // Built once with this presenter, so the same instance serves every getWithDrawData call.
        mOnlineDaysModel = new OnlineDaysModel(this);
    }

    public void getWithDrawData() {
        // Set before the view check, so the mode changes even when no view is attached and nothing
        // is sent.
        mRequestType = 1;
        mWithDrawExchangeView = getView();
        if (mWithDrawExchangeView == null){
            return;
        }
        mWithDrawExchangeView.showLoading("正在加载数据...");
        mQdRequest.requestWithDrawInfo("", this);

        // 获取用户在线天数
        if(mOnlineDaysModel != null){
            // Runs alongside the withdraw info request, is not tracked by mRequestType, and
            // reaches the view only through fetchOnlineDaysSuccess.
            mOnlineDaysModel.fetchOnlineDays();
        }
    }

    /**
     * 提交提现兑换
     */
    public void submitData(String channelId, String withDrawType, String amountId) {
        mRequestType = 2;
        mWithDrawExchangeView = getView();
        if (mWithDrawExchangeView == null){
            return;
        }
        mWithDrawExchangeView.showLoading("正在提交数据...");
        mQdRequest.submitWithDrawData(channelId, withDrawType, amountId, this);
    }

    /**
     * 用户在线天数
     */
    public void fetchOnlineDaysSuccess(OnlineDaysBean bean){
        mWithDrawExchangeView = getView();
        if(mWithDrawExchangeView != null){
            // A null bean is ignored, so the view keeps whatever online days it showed before.
            if(bean != null)
                mWithDrawExchangeView.fetchOnlineDaysSuccess(bean.getOnlineDays());
        }
    }

    @Override
    public void onSuccess(Object object, int code, String msg) {
        mWithDrawExchangeView = getView();
        if (mWithDrawExchangeView == null){
            return;
        }
        // Loading is hidden for every response before routing; in mode 1 a bean that is not a
        // WithDrawListBean reaches no view callback.
        mWithDrawExchangeView.hideLoading();
        if (mRequestType == 1) {
            if (object instanceof WithDrawListBean) {//获取提现数据成功
                mWithDrawExchangeView.loadDataSucess((WithDrawListBean) object);
            }
        }else if (mRequestType == 2) {
            // The numeric code is handed over as text here, whereas submitDataFail gets it as an
            // int.
            mWithDrawExchangeView.submitDataSucess(String.valueOf(code), msg);
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, int code, String msg) {
        mWithDrawExchangeView = getView();
        if (mWithDrawExchangeView == null){
            return;
        }
        mWithDrawExchangeView.hideLoading();
        if (mRequestType == 1) {
            mWithDrawExchangeView.loadDataFail(msg);
        }else if (mRequestType == 2) {
            mWithDrawExchangeView.submitDataFail(code, msg);
        }
    }

    public void bindWeChat(String code) {
        // The bind request is sent before the view check, so it goes out even without a view; it
        // does not change mRequestType.
        new BindWeChatModel(this).bindWeChat(code);
        mWithDrawExchangeView = getView();
        if (mWithDrawExchangeView == null){
            return;
        }
        mWithDrawExchangeView.showLoading("正在绑定微信...");
    }

    public void onBindSuccess(Object object,int code,String msg) {
        mWithDrawExchangeView = getView();
        if (mWithDrawExchangeView == null){
            return;
        }
        mWithDrawExchangeView.hideLoading();
        // Only the message is shown as a short toast; the view gets no bind result callback.
        ToastUtils.showShort(msg);
    }

    public void onBindFailed(boolean isNetworkError,int code,String msg) {
        mWithDrawExchangeView = getView();
        if (mWithDrawExchangeView == null){
            return;
        }
        mWithDrawExchangeView.hideLoading();
        // Failure is shown the same way as success; isNetworkError and code are not used.
        ToastUtils.showShort(msg);
    }
}
