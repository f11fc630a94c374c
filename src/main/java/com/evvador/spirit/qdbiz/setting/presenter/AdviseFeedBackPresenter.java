/*
 * Presenter bound to AdviseFeedBackView through MvpPresenter that keeps the QdRequest handed to
 * its constructor and implements that request type's callback interface, so request success and
 * failure results can be delivered to it.
 */
package com.evvador.spirit.qdbiz.setting.presenter;

import com.evvador.spirit.qdbiz.base.presenter.MvpPresenter;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.setting.view.AdviseFeedBackView;

public class AdviseFeedBackPresenter extends MvpPresenter<AdviseFeedBackView> implements QdRequest.IRequestCallback {

    private QdRequest mQdRequest;

    public AdviseFeedBackPresenter(QdRequest request) {
        mQdRequest = request;
    }

    public void loadData() {
    }

    @Override
    public void onSuccess(Object data, int code, String msg) {
    }

    @Override
    public void onFailed(boolean serverError, int errorCode, String errorMsg) {
    }
}
