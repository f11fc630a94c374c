/*
 * Sends a bind request that carries a code through QdRequest and acts as its callback. Success
 * goes to WithDrawExchangePresenter.onBindSuccess and failure goes to onBindFailed, and both
 * outcomes are logged. onDestroy tears down the request helper but keeps the presenter reference.
 */
package com.evvador.spirit.qdbiz.personcenter.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.withdraw.presenter.WithDrawExchangePresenter;

public class BindWeChatModel implements QdRequest.IRequestCallback {

    private QdRequest mQdRequest = new QdRequest();
    private WithDrawExchangePresenter mPresenter;

    public BindWeChatModel(WithDrawExchangePresenter presenter) {
        mPresenter = presenter;
    }

    public void bindWeChat(String code) {
        // A missing request helper is recreated before each request instead of failing.
        if (mQdRequest == null) mQdRequest = new QdRequest();
        mQdRequest.requestBindWeChat(code, this);
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onSuccess(Object data, int status,String msg) {
        // Forwarding is skipped when no presenter was given, but the result is still logged.
        if (mPresenter != null) {
            mPresenter.onBindSuccess(data, status, msg);
        }
        LogUtil.i("BindWeChatModel", "status = " + status + " msg = " + msg);
    }

    @Override
    public void onFailed(boolean isNetErr, int errCode, String errMsg) {
        if (mPresenter != null) {
            mPresenter.onBindFailed(isNetErr, errCode, errMsg);
        }
        LogUtil.i("BindWeChatModel", "errCode = " + errCode + " errMsg = " + errMsg);
    }

    public void onPause() {

    }

    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.onDestroy();
        }
    }
}
