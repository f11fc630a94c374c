/*
 * Requests pages of the app game-center feed and passes the returned game list or error message to
 * the game-center presenter. The request type given to loadData is stored and echoed by both
 * callbacks so the presenter can place the results. Unlike the all-games model, the type does not
 * change the request itself.
 */
package com.evvador.spirit.qdbiz.game.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.center.presenter.GamesCenterPresenter;
import com.evvador.spirit.qdbiz.game.data.GameDataList;
import com.evvador.spirit.qdbiz.network.QdRequest;

/**
 * App游戏中心Model
 */
public class GamesCenterAppModel implements QdRequest.IRequestCallback<GameDataList> {

    private QdRequest            mQdRequest;
    private GamesCenterPresenter mPresenter;
    /**
     * Holds the type from the latest loadData call, and both callbacks read it.
     */
    private int                  mRequestType;

    public GamesCenterAppModel(GamesCenterPresenter presenter) {
        mPresenter = presenter;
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
        if (mQdRequest != null) {
            // Both flags are fixed to false here, so refresh and load-more send the same request
            // and only the page number changes.
            mQdRequest.requestGamesCenterFeed(false, false, page, this);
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
