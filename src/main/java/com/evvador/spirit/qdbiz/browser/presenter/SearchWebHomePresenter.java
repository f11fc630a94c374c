/*
 * Wires a search home screen: the constructor creates a hot-words model and a navigation model,
 * each given this presenter for callbacks, plus a SearchWebHomeView built from the context.
 * Lifecycle calls fan out to the view and both models, fetch calls go to the matching model, and
 * each model's success or failure result is passed on to the view without the request code.
 * onCreate forwards the saved state to the view first, then to both models.
 */
package com.evvador.spirit.qdbiz.browser.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evvador.spirit.qdbiz.browser.model.SearchWebHomeHotWordsModel;
import com.evvador.spirit.qdbiz.browser.model.SearchWebHomeNavigationModel;
import com.evvador.spirit.qdbiz.browser.view.SearchWebHomeView;
import com.evvador.spirit.qdbiz.game.OnSearchListener;
import com.evvador.spirit.qdbiz.game.data.SearchHotWordsData;
import com.evvador.spirit.qdbiz.game.data.SearchWebSiteNavData;

import java.util.List;

public class SearchWebHomePresenter {
    private SearchWebHomeView mView;
    private SearchWebHomeHotWordsModel mHotWordsModel;
    private SearchWebHomeNavigationModel mNavigationModel;

    public SearchWebHomePresenter(Context context) {
        mHotWordsModel = new SearchWebHomeHotWordsModel(this);
        mNavigationModel = new SearchWebHomeNavigationModel(this);
        mView = new SearchWebHomeView(context, this);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The constructor assigns all three fields, so they are non-null when onCreate runs.
        mView.onCreate(savedInstanceState);
        mHotWordsModel.onCreate(savedInstanceState);
        mNavigationModel.onCreate(savedInstanceState);
    }

    public void onResume() {
        if (mView != null) {
            mView.onResume();
        }
    }

    public void onPause() {
        if (mView != null) {
            mView.onPause();
        }
        if (mHotWordsModel != null) {
            mHotWordsModel.onPause();
        }
        if (mNavigationModel != null) {
            mNavigationModel.onPause();
        }
    }

    public void onDestroy() {
        if (mView != null) {
            mView.onDestroy();
        }
        if (mHotWordsModel != null) {
            mHotWordsModel.onDestroy();
        }
        if (mNavigationModel != null) {
            mNavigationModel.onDestroy();
        }
    }

    public View getView() {
        if (mView != null) {
            return mView.getView();
        }
        return null;
    }

    /**
     * Delegates to the view; a call made while the view is absent is ignored.
     */
    public void setSearchWord(String word) {
        if (mView != null) {
            mView.setSearchWord(word);
        }
    }

    public void setSearchListener(OnSearchListener listener) {
        if (mView != null) {
            mView.setSearchListener(listener);
        }
    }

    /**
     * Only starts the load; the result comes back through onLoadHotWordsSuccess or onLoadDataFail.
     */
    public void fetchHotWords() {
        mHotWordsModel.loadData();
    }

    public void fetchNavigation() {
        mNavigationModel.loadData();
    }

    /**
     * requestCode is not forwarded, so the view cannot tell which request produced the list.
     */
    public void onLoadHotWordsSuccess(List<SearchHotWordsData> list, int requestCode) {
        mView.onLoadHotWordsSuccess(list);
    }


    public void onLoadWebSiteNavSuccess(List<SearchWebSiteNavData> list, int requestCode) {
        mView.onLoadWebSiteNavSuccess(list);
    }

    /**
     * Failures from either model arrive here and reach the view as the message alone.
     */
    public void onLoadDataFail(String msg, int requestCode) {
        mView.onLoadDataFail(msg);
    }
}
