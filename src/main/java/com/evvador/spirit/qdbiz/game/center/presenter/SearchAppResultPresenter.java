package com.evvador.spirit.qdbiz.game.center.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evvador.spirit.qdbiz.game.center.view.SearchAppResultView;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.game.model.SearchAppResultModel;

import java.util.List;

/**
 * Connects the search result view with its model: a keyword in, the matching games out.
 */
public class SearchAppResultPresenter {
    private SearchAppResultView mView;
    private SearchAppResultModel mModel;

    public SearchAppResultPresenter(Context context) {
        mModel = new SearchAppResultModel(this);
        mView = new SearchAppResultView(context, this);
    }

    public void onCreate(Bundle savedInstanceState) {
        mView.onCreate(savedInstanceState);
        mModel.onCreate(savedInstanceState);
    }

    public void onPause() {
        mModel.onPause();
    }

    public void onDestroy() {
        mModel.onDestroy();
    }

    public View getView() {
        return mView.getView();
    }

    /**
     * The model sends no page, so every search asks for the first and only page.
     */
    public void search(String keyword) {
        mView.showLoadView();
        mModel.loadData(1, keyword, 1);
    }

    public void onLoadDataSuccess(List<GameAppData> games, int requestType) {
        mView.onLoadDataSuccess(games);
    }

    public void onLoadDataFail(String msg, int requestType) {
        mView.onLoadDataFail(msg);
    }
}
