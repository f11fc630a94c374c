/*
 * Fetches the search page's hot words through its own QdRequest and passes the outcome to a
 * SearchWebHomePresenter. loadData starts the request with this object as the callback. onSuccess
 * hands over the word list with status 1, and onFailed hands over the error message with type 1.
 * onDestroy passes through to the request when the owner goes away.
 */
package com.evvador.spirit.qdbiz.browser.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.browser.presenter.SearchWebHomePresenter;
import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.data.ResponseList;
import com.evvador.spirit.qdbiz.game.data.SearchHotWordsData;
import com.evvador.spirit.qdbiz.network.QdRequest;

public class SearchWebHomeHotWordsModel implements
        QdRequest.IRequestCallback<ResponseList<SearchHotWordsData>> {
    private QdRequest mQdRequest;

    private SearchWebHomePresenter mPresenter;

    public SearchWebHomeHotWordsModel(SearchWebHomePresenter presenter) {
        mPresenter = presenter;
        mQdRequest = new QdRequest();
    }

    /**
     * onCreate, setParam and onPause take no action here.
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    public void setParam(GamesParam param) {

    }

    public void loadData() {
        if (mQdRequest != null) {
            mQdRequest.requestWebSearchHotWords(this);
        }
    }


    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.onDestroy();
        }
    }

    public void onPause() {

    }

    @Override
    public void onSuccess(ResponseList<SearchHotWordsData> responseList, int errCode,
            String errMessage) {
        if (mPresenter != null) {
            // Takes the list straight from responseList; the errCode and errMessage given with
            // success are not passed on.
            mPresenter.onLoadHotWordsSuccess(responseList.getList(), 1);
        }
    }

    @Override
    public void onFailed(boolean error, int errCode, String errMessage) {
        if (mPresenter != null) {
            mPresenter.onLoadDataFail(errMessage, 1);
        }
    }
}
