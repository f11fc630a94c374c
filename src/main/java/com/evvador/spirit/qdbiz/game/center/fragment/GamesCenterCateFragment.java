/*
 * Shows one category of games. The hosting activity sets arguments with a category id, rank and
 * title; the id and rank go to a presenter that builds the content view, and the title goes to the
 * header. The presenter's view is added under a root layout, and the fragment passes its resume,
 * pause and destroy on to the presenter. The search icon is hidden and the back icon finishes the
 * activity.
 */
package com.evvador.spirit.qdbiz.game.center.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.center.presenter.GamesCenterCatePresenter;

import unnamed.VisibleHintFragment;

/**
 * 游戏中心应用分类
 */

public class GamesCenterCateFragment extends VisibleHintFragment implements View.OnClickListener {
    private Activity mActivity;
    private View mRootView;
    private LinearLayout mGamesRootLay;
    private ImageView mSearch,
            mBackBtn;
    private TextView mTitle;

    private GamesCenterCatePresenter mGamesCenterPresenter;
    private int mCate,
            mRank;
    private String mTitleStr;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance; with no arguments the id and rank stay 0 and the title
        // stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCate = bundle.getInt("KEY_GAME_CATE_ID");
            mRank = bundle.getInt("KEY_GAME_CATE_RANK");
            mTitleStr = bundle.getString("KEY_GAME_CATE_TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mRootView = inflater.inflate(R.layout.biz_game_center_cate_fragment, container, false);
        mGamesRootLay = mRootView.findViewById(R.id.game_center_root);
        // A new presenter is built on every view creation, and its view is attached only when
        // non-null. The one of an earlier view is released first.
        if (mGamesCenterPresenter != null)
            mGamesCenterPresenter.onDestroy();
        // Built after onCreate has read the arguments, so the category id and rank are already set
        // here.
        mGamesCenterPresenter = new GamesCenterCatePresenter(mActivity, mCate, mRank);
        mGamesCenterPresenter.onCreate(savedInstanceState);
        View view = mGamesCenterPresenter.getView();
        if (view != null) {
            mGamesRootLay.addView(view);
        }

        mTitle = mRootView.findViewById(R.id.games_app_title);
        mSearch = mRootView.findViewById(R.id.games_app_search);
        // The layout's search icon isn't used on this screen, so it is hidden.
        mSearch.setVisibility(View.GONE);
        mBackBtn = mRootView.findViewById(R.id.games_detail_back);
        mBackBtn.setOnClickListener(this);
        initTitle();
        return mRootView;
    }

    private void initTitle() {
        // A null title from missing arguments leaves the header text empty.
        mTitle.setText(mTitleStr);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mGamesCenterPresenter != null)
            mGamesCenterPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mGamesCenterPresenter != null)
            mGamesCenterPresenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter of the last view; presenters of earlier views were released in
        // onCreateView.
        if (mGamesCenterPresenter != null)
            mGamesCenterPresenter.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // mActivity comes from getActivity in onCreateView; when it is null the click does
        // nothing.
        if (mActivity == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.games_detail_back) {
            mActivity.finish();
        }
    }
}
