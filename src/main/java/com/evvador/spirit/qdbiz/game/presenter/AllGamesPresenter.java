/*
 * Presenter for a paged game list that owns the view and the model. The constructor builds both
 * and passes itself to each. Lifecycle calls, filter parameters and page requests go out from here
 * to the view and the model. Load results come back through onLoadDataSuccess and onLoadDataFail
 * and are handed to the view. The constructor always sets both fields, so onCreate and the load
 * methods call them without null checks.
 */
package com.evvador.spirit.qdbiz.game.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.View.AllGamesView;
import com.evvador.spirit.qdbiz.game.data.XGameData;
import com.evvador.spirit.qdbiz.game.model.AllGamesModel;

import java.util.List;

public class AllGamesPresenter {

    /**
     * Page sent with the last load request. Refresh resets it to 1, while load-more takes whatever
     * page number the caller supplies.
     */
    private int mCurrentPage = 1;
    private AllGamesModel mAllGamesModel;
    private AllGamesView mAllGamesView;
    private GamesParam mGamesParam;

    public AllGamesPresenter(Context context) {
        mAllGamesView = new AllGamesView(context, this);
        mAllGamesModel = new AllGamesModel(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        mAllGamesView.onCreate(savedInstanceState);
        mAllGamesModel.onCreate(savedInstanceState);
    }

    public void onResume() {

    }

    public void onPause() {
        if(mAllGamesView != null) {
            mAllGamesView.onPause();
        }
        if(mAllGamesModel != null) {
            mAllGamesModel.onPause();
        }
    }

    public void onDestroy() {
        if(mAllGamesView != null) {
            mAllGamesView.onDestroy();
        }
        if(mAllGamesModel != null) {
            mAllGamesModel.onDestroy();
        }
    }

    public View getView() {
        return mAllGamesView != null ? mAllGamesView.getView() : null;
    }

    public void onRefresh() {
        // Mode 1 asks the model for a refresh starting at page 1. onLoadMore sends mode 2 instead,
        // for example loadData(3, 2) when the caller asks for page 3.
        mCurrentPage = 1;
        // 1: refresh
        mAllGamesModel.loadData(mCurrentPage, 1);
    }

    public void onLoadMore(int page) {
        mCurrentPage = page;
        // 2: load more
        mAllGamesModel.loadData(mCurrentPage, 2);
    }

    public void setParam(GamesParam param) {
        // Kept here as well as pushed to the view and the model, so both halves receive the same
        // parameter object.
        mGamesParam = param;
        if(mAllGamesView != null) {
            mAllGamesView.setParam(mGamesParam);
        }
        if(mAllGamesModel != null) {
            mAllGamesModel.setParam(mGamesParam);
        }
    }

    public void onLoadDataSuccess(List<XGameData> data, int type) {
        // The mode argument is not forwarded, so the view gets refresh and load-more results
        // through the same call.
        mAllGamesView.onLoadDataSuccess(data);
    }

    public void onLoadDataFail(String msg, int type) {
        mAllGamesView.onLoadDataFail(msg);
    }
}
