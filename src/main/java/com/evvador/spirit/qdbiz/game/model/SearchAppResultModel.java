/*
 * Runs an app search for a keyword and delivers the result list or error message to the search
 * result presenter. The keyword goes straight to QdRequest with the first flag fixed to false. The
 * request type is stored only so that both callbacks can return it to the presenter.
 */
package com.evvador.spirit.qdbiz.game.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.center.presenter.SearchAppResultPresenter;
import com.evvador.spirit.qdbiz.game.data.GameDataList;
import com.evvador.spirit.qdbiz.network.QdRequest;

/**
 * App搜索结果Model
 */
public class SearchAppResultModel implements QdRequest.IRequestCallback<GameDataList> {

    private QdRequest               mQdRequest;
    private SearchAppResultPresenter mPresenter;
    /**
     * Latest type given to loadData, read by both callbacks.
     */
    private int                     mRequestType;

    public SearchAppResultModel(SearchAppResultPresenter presenter) {
        mPresenter = presenter;
        mQdRequest = new QdRequest();
    }

    public void setParam(GamesParam param) {
    }

    public void onCreate(Bundle savedState) {
    }

    /**
     * @param page        加载页数，此参数无用
     * @param keyword     搜索关键词
     * @param requestType 请求类型，如下拉刷新/上拉加载
     */
    public void loadData(int page, String keyword, int requestType) {
        mRequestType = requestType;
        if (mQdRequest != null) {
            // The keyword is passed on unchanged, with no check here for null or empty text.
            mQdRequest.requestSearchAppResultFeed(false,keyword, this);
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
    public void onSuccess(GameDataList dataList, int status, String errMsg) {
        if (mPresenter != null) {
            // Only the list part of the reply reaches the presenter.
            mPresenter.onLoadDataSuccess(dataList.getList(), mRequestType);
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, int errCode, String errMsg) {
        if (mPresenter != null) {
            mPresenter.onLoadDataFail(errMsg, mRequestType);
        }
    }
}
