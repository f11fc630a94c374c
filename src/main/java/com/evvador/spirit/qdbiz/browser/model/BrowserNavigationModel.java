/*
 * Fetches the website navigation list through its own QdRequest and passes the outcome to a
 * BrowserPresenter. loadData starts the request with this object as the callback. onSuccess hands
 * over the list with status 1, and onFailed hands over the error message with type 1. onDestroy
 * passes through to the request so its work can end with the owner.
 */
package com.evvador.spirit.qdbiz.browser.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.browser.presenter.BrowserPresenter;
import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.data.ResponseList;
import com.evvador.spirit.qdbiz.game.data.SearchWebSiteNavData;
import com.evvador.spirit.qdbiz.network.QdRequest;

public class BrowserNavigationModel implements
        QdRequest.IRequestCallback<ResponseList<SearchWebSiteNavData>> {
    private QdRequest mQdRequest;

    private BrowserPresenter mPresenter;

    public BrowserNavigationModel(BrowserPresenter presenter) {
        mPresenter = presenter;
        mQdRequest = new QdRequest();
    }

    public void loadData() {
        if (mQdRequest != null) {
            mQdRequest.requestWebNavigation(this);
        }
    }

    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.onDestroy();
        }
    }

    @Override
    public void onSuccess(ResponseList<SearchWebSiteNavData> responseList, int errCode,
            String errMessage) {
        if (mPresenter != null) {
            // Reads the list straight from responseList and tags it 1, the same value onFailed
            // reports as the data type.
            mPresenter.onLoadWebSiteNavSuccess(responseList.getList(), 1);
        }
    }

    @Override
    public void onFailed(boolean error, int errCode, String errMessage) {
        if (mPresenter != null) {
            mPresenter.onLoadDataFail(errMessage, 1);
        }
    }

    /**
     * These lifecycle hooks take no action here.
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    public void setParam(GamesParam param) {

    }

    public void onPause() {

    }
}
