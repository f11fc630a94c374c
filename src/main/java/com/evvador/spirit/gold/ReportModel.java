/*
 * Each subclass calls one method on the shared mQdRequest and passes itself as the callback.
 * onSuccess then hands the listener the bean and message, and onFailed hands it only the raw
 * message.
 */
package com.evvador.spirit.gold;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.network.QdRequest;

/**
 * Common part of the gold reports: one request each, its answer handed to the listener (if any).
 */
abstract class ReportModel implements QdRequest.IRequestCallback<ReportGoldBean> {
    protected final QdRequest mQdRequest = new QdRequest();
    private ReportListener mListener;

    ReportModel(ReportListener listener) {
        mListener = listener;
    }

    @Override
    public void onSuccess(ReportGoldBean bean, int code, String msg) {
        if (mListener != null) {
            mListener.onReportSuccess(bean, msg);
        }
    }

    @Override
    public void onFailed(boolean serverError, int errorCode, String rawMessage) {
        if (mListener != null) {
            mListener.onReportFail(rawMessage);
        }
    }

    public void onDestroy() {
        mQdRequest.onDestroy();
        // After onDestroy the request is released and the listener cleared, so a late answer
        // reaches no one.
        mListener = null;
    }
}
