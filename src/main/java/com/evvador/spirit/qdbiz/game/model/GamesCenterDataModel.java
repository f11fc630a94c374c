/*
 * Loads the game-center data as a whole GameCenterData object, not a plain list, and passes it to
 * the game-center presenter tagged with the stored request type. It calls the same feed request as
 * the app game-center model, but with the first flag set to true. The two models share a presenter
 * type and differ in that flag and in the reply type they expect.
 */
package com.evvador.spirit.qdbiz.game.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.center.presenter.GamesCenterPresenter;
import com.evvador.spirit.qdbiz.game.data.GameCenterData;
import com.evvador.spirit.qdbiz.network.QdRequest;

/**
 * 游戏中心
 */
public class GamesCenterDataModel implements QdRequest.IRequestCallback<GameCenterData> {

    private QdRequest            mQdRequest;
    private GamesCenterPresenter mPresenter;
    private int                  mRequestType;

    public GamesCenterDataModel(GamesCenterPresenter presenter) {
        mPresenter = presenter;
        mQdRequest = new QdRequest();
    }

    public void setParam(GamesParam param) {
    }

    public void onCreate(Bundle savedState) {
    }

    /**
     * 加载数据
     *
     * @param page        页数
     * @param requestType 请求类型
     */
    public void loadData(int page, int requestType) {
        mRequestType = requestType;
        if (mQdRequest != null) {
            // The first flag is always true here, whatever the request type or page.
            mQdRequest.requestGamesCenterFeed(true,false, page, this);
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
    public void onSuccess(GameCenterData data, int status, String errMsg) {
        if (mPresenter != null) {
            // The whole reply object is handed to the presenter, not just a list taken from it.
            mPresenter.onLoadDataSuccess(data, mRequestType);
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, int errCode, String errMsg) {
        if (mPresenter != null) {
            mPresenter.onLoadDataFail(errMsg, mRequestType);
        }
    }
}
