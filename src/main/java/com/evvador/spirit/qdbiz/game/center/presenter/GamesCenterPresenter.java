/*
 * Drives the main games center screen from two models. A refresh reloads page 1 as GameCenterData
 * through GamesCenterDataModel, while onLoadMore pages further GameAppData lists through
 * GamesCenterAppModel. Each result reaches its own view method through the onLoadDataSuccess
 * overload it lands in, and failures go to onLoadDataFail. Lifecycle calls and setParam fan out to
 * the view and both models, and no param exists until setParam is called.
 */
package com.evvador.spirit.qdbiz.game.center.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.center.view.GamesCenterView;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.game.data.GameCenterData;
import com.evvador.spirit.qdbiz.game.model.GamesCenterAppModel;
import com.evvador.spirit.qdbiz.game.model.GamesCenterDataModel;

import java.util.List;

public class GamesCenterPresenter {
    private GamesCenterView mGamesView;

    private int mCurrentPage = 1;

    private GamesCenterAppModel mGamesModel;
    private GamesCenterDataModel mGamesCenterDataModel;
    /**
     * Null until setParam. The constructor gives neither model a param.
     */
    private GamesParam mGamesParam;

    // Untyped results are handed on as refresh data
    public void onLoadDataSuccess(Object data, int action) {
        // The cast selects the GameCenterData overload at compile time. Any other type throws
        // ClassCastException, and null passes through to the refresh path.
        onLoadDataSuccess((GameCenterData) data, action);
    }

    public GamesCenterPresenter(Context context) {
        mGamesView = new GamesCenterView(context, this);
        mGamesModel = new GamesCenterAppModel(this);
        mGamesCenterDataModel = new GamesCenterDataModel(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        mGamesView.onCreate(savedInstanceState);
        mGamesModel.onCreate(savedInstanceState);
        mGamesCenterDataModel.onCreate(savedInstanceState);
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
        if (null != mGamesModel) {
            mGamesModel.onPause();
        }
        if (null != mGamesCenterDataModel) {
            mGamesCenterDataModel.onPause();
        }
    }

    public void onDestroy() {
        if (null != mGamesView) {
            mGamesView.onDestroy();
        }
        if (null != mGamesModel) {
            mGamesModel.onDestroy();
        }
        if (null != mGamesCenterDataModel) {
            mGamesCenterDataModel.onDestroy();
        }
    }

    public View getView() {
        if (null != mGamesView) {
            return mGamesView.getView();
        }
        return null;
    }

    public void onRefresh() {
        mCurrentPage = 1;
        // Page 1 comes from the data model, not the app model, so a refresh and later pages are
        // fetched by different models.
        mGamesCenterDataModel.loadData(mCurrentPage, 1);
    }

    public void onLoadMore(int page) {
        mCurrentPage = page;
        mGamesModel.loadData(mCurrentPage, 2);
    }

    public void setParam(GamesParam params) {
        this.mGamesParam = params;
        if (null != mGamesView) {
            mGamesView.setParam(mGamesParam);
        }
        if (null != mGamesModel) {
            mGamesModel.setParam(mGamesParam);
        }
        if (null != mGamesCenterDataModel) {
            mGamesCenterDataModel.setParam(mGamesParam);
        }
    }

    public void showQdView() {
        if (null != mGamesView) {
            mGamesView.showQdView();
        }
    }

    /**
     * List results go to the view's plain success method, and GameCenterData goes to its refresh
     * method. The action argument is ignored in both.
     */
    public void onLoadDataSuccess(List<GameAppData> games, int action) {
        mGamesView.onLoadDataSuccess(games);

    }

    public void onLoadDataSuccess(GameCenterData games, int action) {
        mGamesView.onLoadRefreshDataSuccess(games);
    }

    public void onLoadDataFail(String error, int action) {
        mGamesView.onLoadDataFail(error);
    }
}
