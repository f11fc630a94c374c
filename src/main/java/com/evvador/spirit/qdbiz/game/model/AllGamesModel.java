/*
 * Fetches the all-games feed page by page through one QdRequest and hands the resulting list or
 * error message back to the presenter. loadData stores the request type before it sends the
 * request. The asynchronous callbacks echo that stored type, so the presenter can tell a refresh
 * from a next-page load. onDestroy releases the request object.
 */
package com.evvador.spirit.qdbiz.game.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.data.GameDataList;
import com.evvador.spirit.qdbiz.game.presenter.AllGamesPresenter;
import com.evvador.spirit.qdbiz.network.QdRequest;

/**
 * 最新游戏，热门游戏Model
 */
public class AllGamesModel implements QdRequest.IRequestCallback<GameDataList> {

    private AllGamesPresenter mAllGamesPresenter;
    private QdRequest         mQdRequest;
    /**
     * Written by loadData and read by both callbacks, so each reply is tagged with the type of the
     * most recent load.
     */
    private int               mRequestType;

    public AllGamesModel(AllGamesPresenter presenter) {
        mAllGamesPresenter = presenter;
        mQdRequest = new QdRequest();
    }

    public void setParam(GamesParam param) {
    }

    public void onCreate(Bundle savedState) {
    }

    /**
     * @param page        加载页数
     * @param requestType 请求类型，如下拉刷新/上拉加载
     */
    public void loadData(int page, int requestType) {
        mRequestType = requestType;
        // 请求类型为 2 时加载下一页，其余为首次加载
        boolean isFirst = requestType != 2;
        if (mQdRequest != null) {
            // For example, a requestType of 2 sends isFirst false, while 1 or 3 sends true. This
            // model is passed as the callback, so onSuccess or onFailed runs when the request
            // finishes.
            mQdRequest.requestAllGamesFeed(isFirst, false, page, this);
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
        if (mAllGamesPresenter != null) {
            // Only the list part of the reply reaches the presenter.
            mAllGamesPresenter.onLoadDataSuccess(dataList.getList(), mRequestType);
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, int errCode, String errMsg) {
        if (mAllGamesPresenter != null) {
            mAllGamesPresenter.onLoadDataFail(errMsg, mRequestType);
        }
    }
}
