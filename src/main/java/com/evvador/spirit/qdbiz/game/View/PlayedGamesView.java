/*
 * Shows the played games in the same three-column, pull-to-refresh, paged grid as the all-games
 * screen, reusing its layout and AllGamesAdapter but with its own cache key and
 * PlayedGamesPresenter. onCreate must run before getView returns anything: it builds the views,
 * wires load-more and refresh to this object, shows the cached list and starts a refresh. The
 * presenter's answers arrive in onLoadDataSuccess or onLoadDataFail, and both read mCurrentPage to
 * decide between replacing and appending, while onLoadMoreRequested sends it as the page to fetch.
 */
package com.evvador.spirit.qdbiz.game.View;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvador.base.ui.LoadMoreView;
import com.evvador.base.ui.PullRefreshLayout;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.data.XGameData;
import com.evvador.spirit.qdbiz.game.presenter.PlayedGamesPresenter;
import com.evvador.spirit.qdbiz.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheUtil;

public class PlayedGamesView implements
        BaseQuickAdapter.RequestLoadMoreListener,
        PullRefreshLayout.OnRefreshListener {
    private static final String TAG = "PlayedGamesView";
    private View mRootView;
    private RelativeLayout mGamesView;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mEmptyData;
    private Context mContext;
    private PullRefreshLayout mPullRefreshLayout;
    private GridLayoutManager mLayoutManager;
    private AllGamesAdapter mAllGamesAdapter;
    private PlayedGamesPresenter mGamesPresenter;
    /**
     * Next page to request; 1 means the coming result replaces the list. A refresh sets 1, and a
     * non-empty page 1 raises it to 2, so the next scroll to the end asks for page 2.
     */
    private int mCurrentPage = 1;

    public PlayedGamesView(Context context, PlayedGamesPresenter presenter) {
        this.mContext = context;
        this.mGamesPresenter = presenter;
    }

    public View getView() {
        return mGamesView;
    }

    public void setParam(GamesParam param) {

    }

    public void onCreate(Bundle savedInstanceState) {
        // With no context the method returns before building anything, leaving every view field
        // null, which the helper methods check for.
        if (this.mContext == null) {
            return;
        }
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.biz_games_view, null);

        mGamesView = mRootView.findViewById(R.id.games_view);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mEmptyData = mRootView.findViewById(R.id.empty_view);
        mProgressBar = mRootView.findViewById(R.id.loading_bar);
        mProgressBar.setVisibility(View.GONE);
        mPullRefreshLayout = mRootView.findViewById(R.id.pull_refresh_layout);

        mLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAllGamesAdapter = new AllGamesAdapter(mContext);
        mAllGamesAdapter.bindToRecyclerView(mRecyclerView);
        // The next page is requested once scrolling comes within 2 items of the list's end.
        mAllGamesAdapter.setPreLoadNumber(2);
        mAllGamesAdapter.setLoadMoreView(new LoadMoreView());
        mAllGamesAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Cached played games are shown first, so the grid has content while the refresh fetches
        // page 1.
        getCacheList();

        mPullRefreshLayout.setOnRefreshListener(this);
        mPullRefreshLayout.startRefreshing();
    }

    private void getCacheList() {
        // A raw List comes back from the cache, expected to hold the XGameData that saveCacheList
        // stored under this key.
        List list = (List) CacheUtil.get("KEY_CACHE_PLAYED_GAMES");
        if (mAllGamesAdapter != null && list != null && !list.isEmpty()) {
            mAllGamesAdapter.setNewData(list);
        }
    }

    private void saveCacheList(List<XGameData> list) {
        // Nothing is written for an empty list. After an empty page 1 the screen is cleared, but
        // the previous non-empty first page remains cached.
        if (list != null && !list.isEmpty()) {
            CacheUtil.put("KEY_CACHE_PLAYED_GAMES", list);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the reply to this refresh replace the list instead of being
        // appended to it.
        mCurrentPage = 1;
        hideLoadView();
        hideEmptyView();
        mGamesPresenter.onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // While a refresh is on its way, its page 1 replaces the list and releases the footer, so
        // the same page is not asked for twice, e.g. when a short cached list shows the footer.
        if (mPullRefreshLayout.isRefreshing()) {
            return;
        }
        hideEmptyView();
        mGamesPresenter.onLoadMore(mCurrentPage);
    }

    public void onLoadDataSuccess(List<XGameData> gameList) {
        hideLoadView();
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
        }
        if (mAllGamesAdapter != null) {
            // On an empty reply the empty view shows only when nothing is on screen. An empty
            // page 1 replaces the list too, cached items included; after a later page the shown
            // items stay, and load-more is ended.
            if (gameList == null || gameList.isEmpty()) {
                if (mCurrentPage == 1) {
                    clearData();
                }
                if (mAllGamesAdapter.getData() != null
                        && mAllGamesAdapter.getData().isEmpty()) {
                    showEmptyView();
                } else if (mAllGamesAdapter.getData() != null
                        && !mAllGamesAdapter.getData().isEmpty()) {
                    mAllGamesAdapter.loadMoreEnd();
                }
            } else {
                hideEmptyView();
                if (mCurrentPage == 1) {
                    mAllGamesAdapter.setNewData(gameList);
                    // Only page 1 reaches the cache, so it never holds more than one page.
                    saveCacheList(gameList);
                } else if (mCurrentPage > 1) {
                    mAllGamesAdapter.addData(gameList);
                    mAllGamesAdapter.loadMoreComplete();
                }
                LogUtil.d(TAG, "onLoadDataSuccess List size = " + gameList.size() + " mCurrentPage = " + mCurrentPage);
                // Only a non-empty reply moves the page on. After an empty or failed reply the
                // next load-more requests the same page again.
                mCurrentPage++;
            }
        }
    }

    public void onLoadDataFail(String message) {
        hideLoadView();
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
        }
        if (mAllGamesAdapter != null) {
            // On failure the existing items, cached or fetched, stay visible and the load-more
            // footer offers a retry. The empty view shows only when there are none.
            if (mAllGamesAdapter.getData() == null || mAllGamesAdapter.getData().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
                mAllGamesAdapter.loadMoreFail();
            }
        }
        LogUtil.d(TAG, message);
    }

    private void clearData() {
        if (mAllGamesAdapter != null) {
            // An empty list and not null, so the isEmpty() check that follows in onLoadDataSuccess
            // shows the empty view.
            mAllGamesAdapter.setNewData(new ArrayList<XGameData>());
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

    private void showEmptyView() {
        if (mEmptyData != null) {
            mEmptyData.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (mEmptyData != null) {
            mEmptyData.setVisibility(View.GONE);
        }
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }
}
