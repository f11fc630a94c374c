/*
 * Presenter for the played-games list. It creates its view and model, wiring itself into both so
 * that they can call back. Host lifecycle events, parameter changes and paging requests flow
 * outward through it. Success and failure results return through its two load callbacks and are
 * relayed to the view. Both collaborators are set in the constructor, which is why onCreate and
 * the paging methods use them unchecked.
 */
package com.evvador.spirit.qdbiz.game.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.View.PlayedGamesView;
import com.evvador.spirit.qdbiz.game.data.XGameData;
import com.evvador.spirit.qdbiz.game.model.PlayedGamesModel;

import java.util.List;

public class PlayedGamesPresenter {

    /**
     * Page of the latest request. onRefresh sets it back to 1; onLoadMore overwrites it with the
     * page the caller passes in.
     */
    private int mCurrentPage = 1;
    private PlayedGamesModel mPlayedGamesModel;
    private PlayedGamesView mGamesView;
    private GamesParam mGamesParam;

    public PlayedGamesPresenter(Context context) {
        mGamesView = new PlayedGamesView(context, this);
        mPlayedGamesModel = new PlayedGamesModel(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        mGamesView.onCreate(savedInstanceState);
        mPlayedGamesModel.onCreate(savedInstanceState);
    }

    public void onResume() {

    }

    public void onPause() {
        if(mGamesView != null) {
            mGamesView.onPause();
        }
        if(mPlayedGamesModel != null) {
            mPlayedGamesModel.onPause();
        }
    }

    public void onDestroy() {
        if(mGamesView != null) {
            mGamesView.onDestroy();
        }
        if(mPlayedGamesModel != null) {
            mPlayedGamesModel.onDestroy();
        }
    }

    public View getView() {
        return mGamesView != null ? mGamesView.getView() : null;
    }

    public void onRefresh() {
        // Refresh always restarts at page 1 with mode 1. A later onLoadMore(2) would call
        // loadData(2, 2), with mode 2 marking it as an append.
        mCurrentPage = 1;
        // 1: refresh
        mPlayedGamesModel.loadData(mCurrentPage, 1);
    }

    public void onLoadMore(int page) {
        mCurrentPage = page;
        // 2: load more
        mPlayedGamesModel.loadData(mCurrentPage, 2);
    }

    public void setParam(GamesParam param) {
        // One parameter object is stored and shared with both the view and the model, so they
        // filter against the same settings.
        mGamesParam = param;
        if(mGamesView != null) {
            mGamesView.setParam(mGamesParam);
        }
        if(mPlayedGamesModel != null) {
            mPlayedGamesModel.setParam(mGamesParam);
        }
    }

    public void onLoadDataSuccess(List<XGameData> data, int type) {
        // Only the list reaches the view; the mode is dropped, so refresh and load-more results
        // look the same to it.
        mGamesView.onLoadDataSuccess(data);
    }

    public void onLoadDataFail(String msg, int type) {
        mGamesView.onLoadDataFail(msg);
    }
}
