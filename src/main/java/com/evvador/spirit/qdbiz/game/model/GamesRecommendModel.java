/*
 * Fetches the games recommended for one app and passes the list to the detail presenter. The app
 * id comes from the GameAppData given at construction. loadData always asks for page 1 and sends
 * the id as text. It does nothing when the id is not positive, for example when the game was null.
 */
package com.evvador.spirit.qdbiz.game.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.center.presenter.GamesDetailPresenter;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.game.data.GameDataList;
import com.evvador.spirit.qdbiz.network.QdRequest;

public class GamesRecommendModel implements QdRequest.IRequestCallback<GameDataList> {

    private QdRequest            mQdRequest;
    private GamesDetailPresenter mPresenter;
    /**
     * Zero unless the constructor received a non-null game.
     */
    private int                  mAppId;
    private int                  mRequestType;

    public GamesRecommendModel(GamesDetailPresenter presenter, GameAppData game){
        mPresenter = presenter;
        mQdRequest = new QdRequest();
        if (game != null){
            mAppId = game.getId();
        }
    }

    public void setParam(GamesParam param) {
    }

    public void onCreate(Bundle savedState) {
    }

    public void loadData() {
        if (mQdRequest != null && mAppId > 0) {
            // The id is sent as a string, so id 42 becomes "42". The page is fixed at 1, so only
            // the first page is fetched.
            mQdRequest.requestGamesRecommendFeed(String.valueOf(mAppId), false, 1, this);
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

            // Only the list part of the reply is forwarded.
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
