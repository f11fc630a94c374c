/*
 * Loads the played-games feed page by page and hands the list or error message to the played-games
 * presenter. As in the all-games model, the request type sets the first-load flag. It is also
 * stored so both callbacks can echo it to the presenter.
 */
package com.evvador.spirit.qdbiz.game.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.data.GameDataList;
import com.evvador.spirit.qdbiz.game.presenter.PlayedGamesPresenter;
import com.evvador.spirit.qdbiz.network.QdRequest;

/**
 * 玩过的游戏Model
 */
public class PlayedGamesModel implements QdRequest.IRequestCallback<GameDataList> {

    private PlayedGamesPresenter mPlayedGamesPresenter;
    private QdRequest            mQdRequest;
    /**
     * Set by loadData and read by both callbacks, so a reply is reported with the type of the
     * latest load.
     */
    private int                  mRequestType;

    public PlayedGamesModel(PlayedGamesPresenter presenter) {
        mPlayedGamesPresenter = presenter;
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
        // For example, requestType 2 sends isFirst false, while 0, 1 or any other value sends
        // true.
        if (mQdRequest != null) {
            mQdRequest.requestPlayedGamesFeed(isFirst, false, page, this);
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
        if (mPlayedGamesPresenter != null) {
            // Only the list part of the reply reaches the presenter.
            mPlayedGamesPresenter.onLoadDataSuccess(dataList.getList(), mRequestType);
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, int errCode, String errMsg) {
        if (mPlayedGamesPresenter != null) {
            mPlayedGamesPresenter.onLoadDataFail(errMsg, mRequestType);
        }
    }
}
