/*
 * Checks for an app update: requestUpdateInfo sends the version name and channel through the
 * injected QdRequest with this presenter as the callback. The answer goes to the attached
 * UpdateView, as an UpdateBean on success or as the failure message.
 */
package com.evvador.spirit.qdbiz.user.account.presenter;

import com.evvador.spirit.bean.UpdateBean;
import com.evvador.spirit.qdbiz.base.presenter.MvpPresenter;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.user.account.view.UpdateView;

public class UpdatePresenter extends MvpPresenter<UpdateView> implements QdRequest.IRequestCallback {

    private QdRequest mQdRequest;

    public UpdatePresenter(QdRequest request) {
        mQdRequest = request;
    }

    public void requestUpdateInfo(String versionName, String channel) {
        mQdRequest.requestUpdateData(versionName, channel, this);
    }

    @Override
    public void onSuccess(Object data, int code, String msg) {
        // The request layer must deliver an UpdateBean here; any other type throws
        // ClassCastException.
        UpdateBean bean = (UpdateBean) data;
        getView().checkUpdateSucess(bean);
    }

    @Override
    public void onFailed(boolean isNetError, int code, String msg) {
        getView().checkUpdateFail(msg);
    }
}
