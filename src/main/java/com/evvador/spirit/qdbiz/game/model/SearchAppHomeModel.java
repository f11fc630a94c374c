/*
 * Loads the search hot words for the app search home page and passes the returned list to the
 * search home presenter. There is no paging and no request type, so both callbacks pass the fixed
 * type 1.
 */
package com.evvador.spirit.qdbiz.game.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.center.presenter.SearchAppHomePresenter;
import com.evvador.spirit.qdbiz.game.data.GameDataList;
import com.evvador.spirit.qdbiz.network.QdRequest;

/**
 * App搜索首页Model
 */
public class SearchAppHomeModel implements QdRequest.IRequestCallback<GameDataList> {

    private QdRequest               mQdRequest;
    private SearchAppHomePresenter  mPresenter;

    public SearchAppHomeModel(SearchAppHomePresenter presenter) {
        mPresenter = presenter;
        mQdRequest = new QdRequest();
    }

    public void setParam(GamesParam param) {
    }

    public void onCreate(Bundle savedState) {
    }

    public void loadData() {
        if (mQdRequest != null) {
            // Takes no page or keyword, and each call sends a new request.
            mQdRequest.requestSearchHotWords(this);
        }
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.onDestroy();
        }
    }

    @Override
    public void onSuccess(GameDataList data, int status, String errMsg) {
        if (mPresenter != null) {
            // The hot words arrive as a GameDataList, and only its list is forwarded.
            mPresenter.onLoadDataSuccess(data.getList(), 1);
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, int errCode, String errMsg) {
        if (mPresenter != null) {
            mPresenter.onLoadDataFail(errMsg, 1);
        }
    }
}
