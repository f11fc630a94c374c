package com.evvador.spirit.qdbiz.game.center.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evvador.spirit.qdbiz.game.OnSearchListener;
import com.evvador.spirit.qdbiz.game.center.view.SearchAppHomeView;
import com.evvador.spirit.qdbiz.game.data.SearchHotWordsData;
import com.evvador.spirit.qdbiz.game.model.SearchAppHomeModel;

import java.util.List;

/**
 * Connects the game search home panel (hot words and history) with its hot-word model. The model
 * is built first because the view asks for hot words from its onCreate.
 */
public class SearchAppHomePresenter {
    private SearchAppHomeView mView;
    private SearchAppHomeModel mModel;

    public SearchAppHomePresenter(Context context) {
        mModel = new SearchAppHomeModel(this);
        mView = new SearchAppHomeView(context, this);
    }

    public void onCreate(Bundle savedInstanceState) {
        mView.onCreate(savedInstanceState);
        mModel.onCreate(savedInstanceState);
    }

    public void onResume() {
        mView.onResume();
    }

    /**
     * The view keeps the search history here.
     */
    public void onPause() {
        mView.onPause();
        mModel.onPause();
    }

    public void onDestroy() {
        mView.onDestroy();
        mModel.onDestroy();
    }

    public View getView() {
        return mView.getView();
    }

    public void setSearchWord(String word) {
        mView.setSearchWord(word);
    }

    public void setSearchListener(OnSearchListener listener) {
        mView.setSearchListener(listener);
    }

    public void fetchHotWords() {
        mModel.loadData();
    }

    public void onLoadDataSuccess(List<SearchHotWordsData> list, int requestCode) {
        mView.onLoadDataSuccess(list);
    }

    public void onLoadDataFail(String msg, int requestCode) {
        mView.onLoadDataFail(msg);
    }
}
