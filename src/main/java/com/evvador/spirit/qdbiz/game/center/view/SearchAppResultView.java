/*
 * Builds the result panel and shows the outcome of each search. onCreate inflates the layout and
 * binds a SearchAppResultAdapter to its RecyclerView. The presenter calls showLoadView before a
 * request and then onLoadDataSuccess or onLoadDataFail. A success replaces the list, and both
 * outcomes hide the progress bar and show the empty view only when the adapter holds no items.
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

import com.evvador.base.ui.XLinearLayoutManager;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.center.presenter.SearchAppResultPresenter;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.utils.LogUtil;

import java.util.List;

import unnamed.ToastHelper;

/**
 * Search results: one list of matching games, replaced by each search (the server does not page
 * them), with an empty view when nothing matches.
 */
public class SearchAppResultView {
    private static final String TAG = "SearchAppResultView";
    private Context mContext;
    private SearchAppResultPresenter mPresenter;
    private RelativeLayout mResultView;
    private ProgressBar mProgressBar;
    private TextView mEmptyView;
    private SearchAppResultAdapter mAdapter;

    public SearchAppResultView(Context context, SearchAppResultPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    public View getView() {
        return mResultView;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Without a context nothing is built: getView returns null, and every later method returns
        // early or skips its view work.
        if (mContext == null) {
            return;
        }
        // Inflated without a parent; the search fragment adds the returned view to its own content
        // frame.
        View root = LayoutInflater.from(mContext).inflate(R.layout.biz_search_result_view, null);
        mResultView = root.findViewById(R.id.search_app_result_view);
        mProgressBar = root.findViewById(R.id.loading_bar);
        mEmptyView = root.findViewById(R.id.empty_view);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new XLinearLayoutManager(mContext));
        mAdapter = new SearchAppResultAdapter(mContext);
        mAdapter.bindToRecyclerView(recyclerView);
    }

    public void showLoadView() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            // Hides the empty view so the message from the previous search does not show while
            // loading.
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public void onLoadDataSuccess(List<GameAppData> games) {
        if (mAdapter == null) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        mAdapter.setNewData(games);
        // Example: an empty result list leaves getData() empty, so the empty view shows; one or
        // more games hide it.
        mEmptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onLoadDataFail(String msg) {
        LogUtil.d(TAG, msg);
        if (mAdapter == null) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        // On failure the earlier results stay in place, the empty view shows only if there were
        // none, and a toast shows the message.
        mEmptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        ToastHelper.showToastShort(mContext, msg);
    }
}
