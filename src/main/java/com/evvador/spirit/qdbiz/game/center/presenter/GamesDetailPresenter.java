/*
 * Runs one game's detail screen, built around the GameAppData given to the constructor and passed
 * on to the view and both models. fetchAppInfo asks GameDetailAppModel for the app's details, and
 * onLoadRecommendData asks GamesRecommendModel for related games. A single GameAppData result
 * updates the detail part of the view and goes to an optional OnUpdateDataListener, while a list
 * result fills the recommendations. Lifecycle calls and setParam fan out to the view and both
 * models, and the view's listeners are set through this presenter.
 */
package com.evvador.spirit.qdbiz.game.center.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.OnGameDetailFragmentChangeListener;
import com.evvador.spirit.qdbiz.game.OnUpdateDataListener;
import com.evvador.spirit.qdbiz.game.OnUpdateViewStatusListener;
import com.evvador.spirit.qdbiz.game.center.view.GameDetailView;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.game.model.GameDetailAppModel;
import com.evvador.spirit.qdbiz.game.model.GamesRecommendModel;

import java.util.List;

public class GamesDetailPresenter {
    private GameDetailView mGamesView;
    /**
     * Optional. While it is null, detail results update only the view.
     */
    private OnUpdateDataListener mOnUpdateDataListener;
    private GameDetailAppModel mGameAppModel;
    private GamesParam mGamesParam;
    private GamesRecommendModel mGamesRecommendModel;

    // Untyped results are handed on as app detail data
    public void onLoadDataSuccess(Object data, int action) {
        // The cast selects the single-app overload at compile time, so passing a List or any other
        // type here throws ClassCastException.
        onLoadDataSuccess((GameAppData) data, action);
    }

    public GamesDetailPresenter(Context context, GameAppData gameAppData) {
        mGamesView = new GameDetailView(context, this, gameAppData);
        mGameAppModel = new GameDetailAppModel(this, gameAppData);
        mGamesRecommendModel = new GamesRecommendModel(this, gameAppData);
    }

    public void onCreate(Bundle savedInstanceState) {
        mGamesView.onCreate(savedInstanceState);
        mGameAppModel.onCreate(savedInstanceState);
        mGamesRecommendModel.onCreate(savedInstanceState);
    }

    public void onResume() {
        if (null != mGamesView) {
            mGamesView.onResume();
        }
    }

    public void onPause() {
        if (null != mGamesView) {
            mGamesView.onPause();
        }
        if (null != mGameAppModel) {
            mGameAppModel.onPause();
        }
        if (null != mGamesRecommendModel) {
            mGamesRecommendModel.onPause();
        }
    }

    public void onDestroy() {
        if (null != mGamesView) {
            mGamesView.onDestroy();
        }
        if (null != mGameAppModel) {
            mGameAppModel.onDestroy();
        }
        if (null != mGamesRecommendModel) {
            mGamesRecommendModel.onDestroy();
        }
    }

    public View getView() {
        if (null != mGamesView) {
            return mGamesView.getView();
        }
        return null;
    }

    /**
     * Details and recommendations are fetched by separate calls and return through separate
     * overloads. Nothing here requires one before the other.
     */
    public void fetchAppInfo() {
        mGameAppModel.loadData();
    }

    public void onLoadRecommendData() {
        mGamesRecommendModel.loadData();
    }

    public void setParam(GamesParam params) {
        this.mGamesParam = params;
        if (null != mGamesView) {
            mGamesView.setParam(mGamesParam);
        }
        if (null != mGameAppModel) {
            mGameAppModel.setParam(mGamesParam);
        }
        if (null != mGamesRecommendModel) {
            mGamesRecommendModel.setParam(mGamesParam);
        }
    }

    /**
     * Both listener setters act only on the view; the models never receive them.
     */
    public void setListener(OnGameDetailFragmentChangeListener listener) {
        if (null != mGamesView) {
            mGamesView.setListener(listener);
        }
    }

    public void setUpdateViewListener(OnUpdateViewStatusListener listener) {
        if (null != mGamesView) {
            mGamesView.setUpdateViewListener(listener);
        }
    }

    /**
     * Calls the view's showQdView, the same call that GamesCenterPresenter.showQdView makes.
     */
    public void showSearchView() {
        if (null != mGamesView) {
            mGamesView.showQdView();
        }
    }

    public void onLoadDataSuccess(List<GameAppData> games, int action) {
        mGamesView.onLoadRecommendDataSuccess(games);
    }

    /**
     * The view is updated first, then the listener receives the same object.
     */
    public void onLoadDataSuccess(GameAppData games, int action) {
        mGamesView.onLoadAppDetailSuccess(games);
        if (null != mOnUpdateDataListener) {
            mOnUpdateDataListener.onUpdateData(games);
        }
    }

    public void onLoadDataFail(String error, int action) {
        mGamesView.onLoadDataFail(error);
    }

    /**
     * Replaces any earlier listener, and passing null stops the notifications.
     */
    public void setOnUpdateDataListener(OnUpdateDataListener mOnUpdateDataListener) {
        this.mOnUpdateDataListener = mOnUpdateDataListener;
    }
}
