/*
 * Fetches the website navigation list for the search home page through its own QdRequest, using
 * the same request as the browser's navigation model. loadData starts it with this object as the
 * callback. Results go to a SearchWebHomePresenter: the list with status 1 on success, or the
 * error message with type 1 on failure.
 */
package com.evvador.spirit.qdbiz.browser.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.browser.presenter.SearchWebHomePresenter;
import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.data.ResponseList;
import com.evvador.spirit.qdbiz.game.data.SearchWebSiteNavData;
import com.evvador.spirit.qdbiz.network.QdRequest;

public class SearchWebHomeNavigationModel implements
        QdRequest.IRequestCallback<ResponseList<SearchWebSiteNavData>> {
    private QdRequest mQdRequest;

    private SearchWebHomePresenter mPresenter;

    public SearchWebHomeNavigationModel(SearchWebHomePresenter presenter) {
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

    /**
     * onCreate, setParam and onPause take no action here.
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    public void setParam(GamesParam param) {

    }

    public void onPause() {

    }

    @Override
    public void onSuccess(ResponseList<SearchWebSiteNavData> responseList, int errCode,
            String errMessage) {
        if (mPresenter != null) {
            mPresenter.onLoadWebSiteNavSuccess(responseList.getList(), 1);
        }
    }

    @Override
    public void onFailed(boolean error, int errCode, String errMessage) {
        if (mPresenter != null) {
            // The failure flag and errCode are dropped; the presenter only gets the message and
            // type 1.
            mPresenter.onLoadDataFail(errMessage, 1);
        }
    }
}
