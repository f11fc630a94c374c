/*
 * Fetches online-days data through its own QdRequest and passes a successful OnlineDaysBean to
 * WithDrawExchangePresenter.fetchOnlineDaysSuccess. Failures are only logged, so the presenter
 * hears nothing about them. onDestroy releases the request and drops the presenter, after which
 * late successes are only logged.
 */
package com.evvador.spirit.qdbiz.user.model;

import android.os.Bundle;

import com.evvador.spirit.bean.OnlineDaysBean;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.withdraw.presenter.WithDrawExchangePresenter;

public class OnlineDaysModel implements QdRequest.IRequestCallback<OnlineDaysBean> {

    private QdRequest mQdRequest;
    private WithDrawExchangePresenter mPresenter;

    public OnlineDaysModel(WithDrawExchangePresenter presenter) {
        mQdRequest = new QdRequest();
        mPresenter = presenter;
    }

    public void fetchOnlineDays() {
        // Creates a new request helper if none is held, then sends the fetch with this model as
        // the callback.
        if (mQdRequest == null) {
            mQdRequest = new QdRequest();
        }
        mQdRequest.fetchOnlineDays(this);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.onDestroy();
        }
        if (mPresenter != null) {
            mPresenter = null;
        }
    }


    @Override
    public void onSuccess(OnlineDaysBean onlineDaysBean, int status, String errorMsg) {
        // The bean is passed on as received, even if null; status and message are only logged.
        if (mPresenter != null) {
            mPresenter.fetchOnlineDaysSuccess(onlineDaysBean);
        }
        LogUtil.i("OnlineDaysModel", "status = " + status + " msg = " + errorMsg);
    }

    @Override
    public void onFailed(boolean isAuthFailed, int code, String message) {
        // isAuthFailed is ignored, and the presenter is not told about the failure.
        LogUtil.i("OnlineDaysModel", "errCode = " + code + " errMsg = " + message);
    }
}
