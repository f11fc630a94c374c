/*
 * Loads the details of one app game and forwards the reply to the detail presenter. The game is
 * identified by the id taken from the GameAppData given at construction. Both callbacks tag
 * results with the fixed type 1, because this model sends only one kind of request.
 */
package com.evvador.spirit.qdbiz.game.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.center.presenter.GamesDetailPresenter;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.network.QdRequest;

/**
 * App游戏详情Model
 */
public class GameDetailAppModel implements QdRequest.IRequestCallback<GameAppData> {

    private QdRequest             mQdRequest;
    private GamesDetailPresenter  mPresenter;
    /**
     * Stays 0 when the constructor gets a null game, which stops loadData from sending anything.
     */
    private int                   mAppId;

    public GameDetailAppModel(GamesDetailPresenter presenter, GameAppData game) {
        mPresenter = presenter;
        mQdRequest = new QdRequest();
        if (game != null) {
            mAppId = game.getId();
        }
    }

    public void setParam(GamesParam param) {
    }

    public void onCreate(Bundle savedState) {
    }

    public void loadData() {
        // Ids of zero or below are skipped, so no callback fires and the presenter is not notified
        // at all.
        if (mAppId > 0 && mQdRequest != null) {
            mQdRequest.requestAppInfo(mAppId,this);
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
    public void onSuccess(GameAppData game, int status, String errMsg) {
        if (mPresenter != null) {
            mPresenter.onLoadDataSuccess(game, 1);
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, int errCode, String errMsg) {
        if (mPresenter != null) {
            mPresenter.onLoadDataFail(errMsg, 1);
        }
    }
}
