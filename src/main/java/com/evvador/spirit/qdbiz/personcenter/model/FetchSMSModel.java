/*
 * Sends an SMS code request for a phone number through QdRequest and acts as its callback. Success
 * goes to PhoneModifyPresenter.onSendSmsSuccess and failure goes to its onFailed, and each result
 * is logged. onDestroy tears down the request helper and drops the presenter.
 */
package com.evvador.spirit.qdbiz.personcenter.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.personcenter.presenter.PhoneModifyPresenter;
import com.evvador.spirit.qdbiz.utils.LogUtil;

public class FetchSMSModel implements QdRequest.IRequestCallback {

    private QdRequest mQdRequest = new QdRequest();
    private PhoneModifyPresenter mPresenter;

    public FetchSMSModel(PhoneModifyPresenter presenter) {
        mPresenter = presenter;
    }

    public void sendSMS(String phoneNumber) {
        // A null request helper is recreated, so a send never reaches a null field.
        if (mQdRequest == null) mQdRequest = new QdRequest();
        mQdRequest.sendSms(phoneNumber, this);
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onSuccess(Object data, int status,String msg) {
        if (mPresenter != null) {
            mPresenter.onSendSmsSuccess(data, status, msg);
        }
        LogUtil.i("FetchSMSModel", "status = " + status + " msg = " + msg);
    }

    @Override
    public void onFailed(boolean isNetErr, int errCode, String errMsg) {
        if (mPresenter != null) {
            mPresenter.onFailed(isNetErr, errCode, errMsg);
        }
        LogUtil.i("FetchSMSModel", "errCode = " + errCode + " errMsg = " + errMsg);
    }

    public void onPause() {

    }

    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.onDestroy();
        }
        // Once the presenter is cleared, any callback that arrives later is only logged, not
        // forwarded.
        if (mPresenter != null) mPresenter = null;
    }
}
