/*
 * Reports a click on a website through QdRequest.reportWebSiteHit and only logs the reply.
 * setWebSiteId should come before report, because report sends whatever id is stored, and that
 * starts as null. report recreates the request object if it is missing, and both callbacks write
 * the code and message to the log.
 */
package com.evvador.spirit.qdbiz.browser.model;

import android.os.Bundle;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.utils.LogUtil;

/**
 * 网站点击命中上报
 */
public class WebSiteHitModel implements QdRequest.IRequestCallback<ReportGoldBean> {
    /** 网站Id. */
    private String mWebSiteId;

    private QdRequest mQdRequest;

    public WebSiteHitModel() {
        mQdRequest = new QdRequest();
    }

    public void report() {
        if (mQdRequest == null) {
            mQdRequest = new QdRequest();
        }
        // Each call sends a new report for the current id, with this object as the callback.
        mQdRequest.reportWebSiteHit(mWebSiteId, this);
    }

    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.onDestroy();
        }
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onPause() {

    }

    @Override
    public void onSuccess(ReportGoldBean data, int errCode, String errMessage) {
        // On success errCode is logged as the status; the ReportGoldBean payload is not read.
        LogUtil.i("report WebSiteHitModel", "status = " + errCode + " msg = " + errMessage);
    }

    @Override
    public void onFailed(boolean error, int errCode, String errMessage) {
        LogUtil.i("report WebSiteHitModel", "errCode = " + errCode + " errMsg = " + errMessage);
    }

    public void setWebSiteId(String webSiteId) {
        mWebSiteId = webSiteId;
    }
}
