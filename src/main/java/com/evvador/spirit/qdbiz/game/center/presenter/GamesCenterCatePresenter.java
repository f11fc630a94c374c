/*
 * Loads one category's game list page by page and hands it to a view. The constructor builds a
 * GamesParam from the category id and center type, gives it to the model, then creates the view;
 * both get this presenter. onRefresh and onLoadMore ask the model for a page, and
 * onLoadDataSuccess and onLoadDataFail pass the result or error straight to the view. Lifecycle
 * calls are forwarded, view first, then model.
 */
package com.evvador.spirit.qdbiz.game.center.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.center.view.GamesCenterCateView;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.game.model.GamesCenterCateAppModel;

import java.util.List;

public class GamesCenterCatePresenter {
    private GamesCenterCateView mGamesView;
    /**
     * The page last requested: onRefresh resets it to 1 and onLoadMore sets it to the page the
     * caller gives.
     */
    private int mCurrentPage = 1;

    private GamesCenterCateAppModel mGamesModel;
    private GamesParam mGamesParam;

    public GamesCenterCatePresenter(Context context, int cateId, int gameCenterType) {
        mGamesModel = new GamesCenterCateAppModel(this);
        mGamesParam = new GamesParam();
        mGamesParam.setId(cateId);
        mGamesParam.setRank(gameCenterType);
        mGamesModel.setParam(mGamesParam);
        mGamesView = new GamesCenterCateView(context, this);
    }

    public void onCreate(Bundle savedInstanceState) {
        mGamesView.onCreate(savedInstanceState);
        mGamesModel.onCreate(savedInstanceState);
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
    }

    public void onDestroy() {
        if (null != mGamesView) {
            mGamesView.onDestroy();
        }
        if (null != mGamesModel) {
            mGamesModel.onDestroy();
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
        // Action 1 marks a refresh and 2 a load-more. The callbacks receive the action but ignore
        // it, so both kinds reach the same view method.
        mGamesModel.loadData(mCurrentPage, 1);
    }

    public void onLoadMore(int page) {
        mCurrentPage = page;
        mGamesModel.loadData(mCurrentPage, 2);
    }

    /**
     * Replaces the param built in the constructor and hands the new one to the view as well as the
     * model.
     */
    public void setParam(GamesParam params) {
        this.mGamesParam = params;
        if (null != mGamesView) {
            mGamesView.setParam(mGamesParam);
        }
        if (null != mGamesModel) {
            mGamesModel.setParam(mGamesParam);
        }
    }

    public void onLoadDataSuccess(List<GameAppData> games, int action) {
        mGamesView.onLoadDataSuccess(games);
    }

    public void onLoadDataFail(String error, int action) {
        mGamesView.onLoadDataFail(error);
    }
}
