/*
 * Shows a pull-to-refresh, paged list of games for a game center category. onRefresh resets the
 * page counter to 1 and asks the GamesCenterCatePresenter to refresh, while reaching the end of
 * the list calls onLoadMoreRequested, which asks for the current page. onLoadDataSuccess and
 * onLoadDataFail take the results: a first page replaces the list, later pages append, and the
 * counter advances only after a non-empty page. Whether the empty view or the load-more end state
 * shows depends on whether the adapter holds any items.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvador.base.ui.LoadMoreFooterView;
import com.evvador.base.ui.PullRefreshLayout;
import com.evvador.base.ui.XLinearLayoutManager;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.center.presenter.GamesCenterCatePresenter;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GamesCenterCateView implements BaseQuickAdapter.RequestLoadMoreListener, PullRefreshLayout.OnRefreshListener {
    private static final String TAG = GamesCenterCateView.class.getSimpleName();
    private Context mContext;
    private View mRootView;
    private RelativeLayout mGamesView;
    private RecyclerView mRecyclerView;
    private TextView mEmptyData;
    private ProgressBar mProgressBar;
    private PullRefreshLayout mPullRefreshLayout;
    private GamesCenterCatePresenter mGamesPresenter;
    private GamesCenterAdapter mGamesAdapter;
    private XLinearLayoutManager mLayoutManager;
    /**
     * Next page to request; 1 means the following result replaces the list. Example: page 1
     * returns 20 items and the counter becomes 2; page 2 returns 15, which are appended, making it
     * 3; an empty page 3 leaves it at 3 and ends loading.
     */
    private int mCurrentPage = 1;

    public GamesCenterCateView(Context context, GamesCenterCatePresenter presenter) {
        mContext = context;
        mGamesPresenter = presenter;
    }

    public View getView() {
        return mGamesView;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mContext == null) {
            return;
        }
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.biz_games_center_view, null);
        mGamesView = mRootView.findViewById(R.id.games_center_view);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mEmptyData = mRootView.findViewById(R.id.empty_view);
        mProgressBar = mRootView.findViewById(R.id.loading_bar);
        // The progress bar starts hidden; the first load is shown by the pull-refresh indicator
        // started at the end of onCreate.
        mProgressBar.setVisibility(View.GONE);
        mPullRefreshLayout = mRootView.findViewById(R.id.pull_refresh_layout);

        mLayoutManager = new XLinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mGamesAdapter = new GamesCenterAdapter(mContext);
        mGamesAdapter.bindToRecyclerView(mRecyclerView);
        mGamesAdapter.setLoadMoreView(new LoadMoreFooterView());
        // The base adapter calls onLoadMoreRequested when the list is scrolled to its end, showing
        // the footer view set above.
        mGamesAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mPullRefreshLayout.setOnRefreshListener(this);
        mPullRefreshLayout.startRefreshing();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next success replace the list instead of appending; the
        // presenter's onRefresh takes no page number.
        mCurrentPage = 1;
        hideLoadView();
        hideEmptyView();
        mGamesPresenter.onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        hideEmptyView();
        // Passes the counter as it stands, which was already advanced past the last page that
        // returned items.
        mGamesPresenter.onLoadMore(mCurrentPage);
    }

    public void onLoadDataSuccess(List<GameAppData> gameList) {
        hideLoadView();
        if (mPullRefreshLayout != null) {
            // Stops the pull indicator whichever request, refresh or load-more, produced this
            // result.
            mPullRefreshLayout.setRefreshing(false);
        }
        if (mGamesAdapter == null) {
            return;
        }

        if (gameList != null && !gameList.isEmpty()) {
            hideEmptyView();
            // Page 1 replaces the list; later pages append and release the load-more footer for
            // the next request.
            if (mCurrentPage == 1) {
                mGamesAdapter.setNewData(gameList);
            } else if (mCurrentPage > 1) {
                mGamesAdapter.addData(gameList);
                mGamesAdapter.loadMoreComplete();
            }
            LogUtil.d(TAG, "onLoadDataSuccess gameList size = " + gameList.size() + " mCurrentPage = " + mCurrentPage);
            // Advanced only here, so an empty or failed page is asked for again with the same
            // number.
            mCurrentPage++;
        } else {
            // 已全部加载完成
            // An empty page 1 replaces the list too, so the empty view shows.
            if (mCurrentPage == 1) {
                clearData();
            }
            // With no items left after this result the empty view shows; otherwise the footer is
            // marked as having no more data.
            if(mGamesAdapter.getData() != null && mGamesAdapter.getData().isEmpty()) {
                showEmptyView();
            } else if(mGamesAdapter.getData() != null && !mGamesAdapter.getData().isEmpty()){
                mGamesAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Existing items are kept on failure and the load-more footer offers a retry; the empty view
     * appears only if nothing is loaded. The page counter is unchanged, so a retry asks for the
     * same page.
     */
    public void onLoadDataFail(String msg) {
        hideLoadView();
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
        }
        if (mGamesAdapter != null) {
            if(mGamesAdapter.getData() != null && !mGamesAdapter.getData().isEmpty()) {
                hideEmptyView();
                mGamesAdapter.loadMoreFail();
            } else {
                showEmptyView();
            }
        }
        LogUtil.d(TAG, msg);
    }

    public void onResume() {
        if (mGamesAdapter != null) {
            // Rebinds every row on resume, so each GameAppItemView is rendered again through the
            // adapter's convert.
            mGamesAdapter.notifyDataSetChanged();
        }
    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    private void clearData() {
        if (mGamesAdapter != null) {
            mGamesAdapter.setNewData(new ArrayList<GameAppData>());
        }
    }

    public void setParam(GamesParam param) {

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
}
