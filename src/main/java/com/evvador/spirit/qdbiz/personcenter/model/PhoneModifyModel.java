/*
 * Submits a new phone number with its SMS code through QdRequest and acts as the request callback.
 * Success goes to PhoneModifyPresenter.onModifyPhoneSuccess and failure goes to its onFailed, and
 * each outcome is logged. The presenter is passed in at construction, and onDestroy tears down the
 * request helper and drops that reference.
 */
package com.evvador.spirit.qdbiz.personcenter.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.personcenter.presenter.PhoneModifyPresenter;
import com.evvador.spirit.qdbiz.utils.LogUtil;

public class PhoneModifyModel implements QdRequest.IRequestCallback {

    private QdRequest mQdRequest = new QdRequest();
    private PhoneModifyPresenter mPresenter;

    public PhoneModifyModel(PhoneModifyPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Both values are passed to requestModifyPhone unchanged, with this model as the callback.
     */
    public void modifyPhone(String phoneNumber, String identifyCode) {
        if (mQdRequest == null) mQdRequest = new QdRequest();
        mQdRequest.requestModifyPhone(phoneNumber, identifyCode, this);
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onSuccess(Object data, int status,String msg) {
        if (mPresenter != null) {
            mPresenter.onModifyPhoneSuccess(data, status, msg);
        }
        LogUtil.i("PhoneModifyModel", "status = " + status + " msg = " + msg);
    }

    @Override
    public void onFailed(boolean isNetErr, int errCode, String errMsg) {
        if (mPresenter != null) {
            mPresenter.onFailed(isNetErr, errCode, errMsg);
        }
        LogUtil.i("PhoneModifyModel", "errCode = " + errCode + " errMsg = " + errMsg);
    }

    public void onPause() {

    }

    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.onDestroy();
        }
        // After this, a late onSuccess or onFailed only writes a log line.
        if (mPresenter != null) mPresenter = null;
    }
}
