/*
 * Builds the search landing screen with two tag clouds: hot words fetched through the presenter,
 * and the user's search history read from CacheUtil. onCreate must run first. It inflates the
 * layout, and initFlowLayout then wires adapters over mHotWords and mHistoryWords, starts the
 * hot-word fetch and loads the cached history. The presenter answers through onLoadDataSuccess or
 * onLoadDataFail, and both hide the progress bar. setSearchWord moves a query to the front of the
 * history, and onPause writes up to ten history entries back to the cache. Tapping a tag passes
 * its name to the OnSearchListener set by setSearchListener.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.OnSearchListener;
import com.evvador.spirit.qdbiz.game.center.presenter.SearchAppHomePresenter;
import com.evvador.spirit.qdbiz.game.data.SearchHotWordsData;
import com.evvador.spirit.qdbiz.ui.flowlayout.FlowLayout;
import com.evvador.spirit.qdbiz.ui.flowlayout.TagAdapter;
import com.evvador.spirit.qdbiz.ui.flowlayout.TagFlowLayout;
import com.evvador.spirit.qdbiz.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheUtil;

public class SearchAppHomeView implements View.OnClickListener {
  private static final String TAG = "SearchAppHomeView";

  private Context mContext;
  private View mRootView;
  private RelativeLayout mSearchWordsView;
  private ProgressBar mProgressBar;
  private SearchAppHomePresenter mPresenter;

  private RelativeLayout mHotWordsLay;
  private TagFlowLayout mHotWordsFlowLayout;
  private TagAdapter<SearchHotWordsData> mHotWordsAdapter;
  private List<SearchHotWordsData> mHotWords = new ArrayList<>();

  private RelativeLayout mHistoryWordsLay;
  private TagFlowLayout mHistoryWordsFlowLayout;
  private TagAdapter<SearchHotWordsData> mHistoryWordsAdapter;
  private List<SearchHotWordsData> mHistoryWords = new ArrayList<>();

  private ImageView mCleanHistory;

  private OnSearchListener mOnSearchListener;

  public SearchAppHomeView(Context context, SearchAppHomePresenter presenter) {
    this.mContext = context;
    this.mPresenter = presenter;
  }

  /**
   * Stays null until onCreate has run with a non-null context.
   */
  public View getView() {
    return mSearchWordsView;
  }

  public void onCreate(Bundle savedInstanceState) {
    // With no context nothing is inflated and every view field stays null, so later methods depend
    // on their own null checks.
    if (mContext == null) {
      return;
    }
    mRootView = LayoutInflater.from(mContext)
        .inflate(R.layout.biz_search_home_view, null);
    mSearchWordsView = mRootView.findViewById(R.id.search_app_home_view);
    mProgressBar = mRootView.findViewById(R.id.loading_bar);

    mProgressBar.setVisibility(View.VISIBLE);
    initFlowLayout();
  }

  private void initFlowLayout() {
    LayoutInflater inflater = LayoutInflater.from(mContext);

    mHotWordsLay = mRootView.findViewById(R.id.search_hot_words_lay);
    mHistoryWordsLay = mRootView.findViewById(R.id.search_history_words_lay);
    mCleanHistory = mRootView.findViewById(R.id.search_history_clean);
    mCleanHistory.setOnClickListener(this);

    mHotWordsFlowLayout = mRootView.findViewById(R.id.hot_words_layout);
    mHistoryWordsFlowLayout = mRootView.findViewById(R.id.history_words_layout);
    // Both word lists are only changed in place with clear, addAll, add or remove, and each change
    // is followed by notifyDataChanged so the matching flow layout redraws.
    mHotWordsAdapter = new TagAdapter<SearchHotWordsData>(mHotWords) {
      @Override
      public View getView(FlowLayout parent, int position, SearchHotWordsData word) {
        // Passing the flow layout as parent with attachToRoot false gives the tag its layout
        // params without adding it to the layout, which stays the flow layout's own job.
        TextView textView = (TextView) inflater.inflate(R.layout.biz_search_words_flowlayout_tv,
            mHotWordsFlowLayout, false);
        textView.setText(word.getName());
        return textView;
      }
    };
    mHotWordsFlowLayout.setAdapter(mHotWordsAdapter);
    mHotWordsFlowLayout.setOnTagClickListener(mHotWordClickListener);
    mHistoryWordsAdapter = new TagAdapter<SearchHotWordsData>(mHistoryWords) {
      @Override
      public View getView(FlowLayout parent, int position, SearchHotWordsData word) {
        TextView textView = (TextView) inflater.inflate(R.layout.biz_search_words_flowlayout_tv,
            mHistoryWordsFlowLayout, false);
        textView.setText(word.getName());
        return textView;
      }
    };
    mHistoryWordsFlowLayout.setAdapter(mHistoryWordsAdapter);
    mHistoryWordsFlowLayout.setOnTagClickListener(mHistoryWordClickListener);
    fetchHotWords();
    getCacheList();
  }

  private void fetchHotWords() {
    showLoadView();
    mPresenter.fetchHotWords();
  }

  private TagFlowLayout.OnTagClickListener mHotWordClickListener = new TagFlowLayout.OnTagClickListener() {
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
      // The position is checked against the current list before indexing, so a position outside it
      // starts no search.
      if (position >= 0 && position < mHotWords.size()) {
        searchAction(mHotWords.get(position).getName());
      }
      return false;
    }
  };

  private TagFlowLayout.OnTagClickListener mHistoryWordClickListener = new TagFlowLayout.OnTagClickListener() {
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
      if (position >= 0 && position < mHistoryWords.size()) {
        searchAction(mHistoryWords.get(position).getName());
      }
      return false;
    }
  };

  public void onLoadDataSuccess(List<SearchHotWordsData> dataList) {
    hideLoadView();
    // A null or empty result only hides the spinner and leaves the hot-word section and its words
    // unchanged.
    if (dataList == null || dataList.isEmpty() || mHotWords == null
        || mHotWordsAdapter == null || mHotWordsLay == null) {
      return;
    }
    // The new result replaces the old one completely, so five old words followed by eight new ones
    // leave eight tags.
    mHotWords.clear();
    mHotWords.addAll(dataList);
    mHotWordsAdapter.notifyDataChanged();
    mHotWordsLay.setVisibility(View.VISIBLE);
  }

  public void onLoadDataFail(String reason) {
    hideLoadView();
    LogUtil.d(TAG, reason);
  }

  private void getCacheList() {
    // The value read here is the list that saveCacheList stored under the same key, and it is
    // appended after any entries already in the history.
    List<SearchHotWordsData> cacheWords = (List<SearchHotWordsData>) CacheUtil.get("KEY_CACHE_SEARCH_APP_WORDS");
    if (mHistoryWordsAdapter == null || cacheWords == null || cacheWords.isEmpty()) {
      return;
    }
    mHistoryWords.addAll(cacheWords);
    mHistoryWordsAdapter.notifyDataChanged();
    mHistoryWordsLay.setVisibility(View.VISIBLE);
  }

  private void saveCacheList(List<SearchHotWordsData> dataList) {
    // Null input writes nothing, so the earlier cached value stays. An empty list is written, so
    // a cleared history stays cleared.
    if (dataList == null) {
      return;
    }
    // The list is newest-first because setSearchWord inserts at index 0, so this keeps the latest
    // entries: with 12 entries, indices 0 to 9 are stored and the two oldest are dropped.
    int cacheMax = 10;
    if (dataList.size() > cacheMax) {
      List<SearchHotWordsData> cacheWords = new ArrayList<>();
      for (int i = 0; i < cacheMax; i++) {
        cacheWords.add(dataList.get(i));
      }
      CacheUtil.put("KEY_CACHE_SEARCH_APP_WORDS", cacheWords);
    } else {
      CacheUtil.put("KEY_CACHE_SEARCH_APP_WORDS", dataList);
    }
  }

  private void hideLoadView() {
    if (mProgressBar != null) {
      mProgressBar.setVisibility(View.GONE);
    }
  }

  private void showLoadView() {
    if (mProgressBar != null) {
      mProgressBar.setVisibility(View.VISIBLE);
    }
  }

  public void onResume() {

  }

  public void onPause() {
    // History reaches the cache only here, so new searches and a clear are saved at the next
    // pause.
    saveCacheList(mHistoryWords);
  }

  public void onDestroy() {

  }

  /**
   * Empty or null text is ignored. Otherwise the word moves to the front: with history a, b, c,
   * searching b gives b, a, c, and searching d gives d, a, b, c.
   */
  public void setSearchWord(String searchWord) {
    if (TextUtils.isEmpty(searchWord) || mHistoryWords == null) {
      return;
    }
    SearchHotWordsData newWord = new SearchHotWordsData();
    newWord.setName(searchWord);
    for (int i = 0; i < mHistoryWords.size(); i++) {
      SearchHotWordsData replaceWord = mHistoryWords.get(i);
      // Only the first entry equal to the new word is removed, and the loop stops right after it,
      // so no later index is skipped after the removal.
      if (replaceWord != null && replaceWord.equals(newWord)) {
        mHistoryWords.remove(replaceWord);
        break;
      }
    }
    mHistoryWords.add(0, newWord);
    mHistoryWordsLay.setVisibility(View.VISIBLE);
    if (mHistoryWordsAdapter != null) {
      mHistoryWordsAdapter.notifyDataChanged();
    }
  }

  public void setSearchListener(OnSearchListener searchListener) {
    this.mOnSearchListener = searchListener;
  }

  private void searchAction(String keyword) {
    if (mOnSearchListener != null) {
      mOnSearchListener.onSearchAction(keyword);
    }
  }

  @Override
  public void onClick(View v) {
    // Only the in-memory list is emptied here. The empty list is written to the cache at the next
    // onPause.
    if (v.getId() == R.id.search_history_clean) {
      if (mHistoryWords != null) {
        mHistoryWords.clear();
        mHistoryWordsAdapter.notifyDataChanged();
      }
    }
  }
}
