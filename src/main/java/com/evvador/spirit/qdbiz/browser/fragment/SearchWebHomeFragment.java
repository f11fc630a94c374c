/*
 * Hosts the search home content built by SearchWebHomePresenter and placed in a linear container.
 * It forwards onResume, onPause and onDestroy to the presenter and passes the search word on to
 * it. It also hands the presenter the OnSearchListener set by the parent. setSearchListener must
 * be called before onCreateView, because the listener reaches the presenter only when the view is
 * made.
 */
package com.evvador.spirit.qdbiz.browser.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.presenter.SearchWebHomePresenter;
import com.evvador.spirit.qdbiz.game.OnSearchListener;

import unnamed.VisibleHintFragment;

public class SearchWebHomeFragment extends VisibleHintFragment implements View.OnClickListener {

    private View mRootView;
    private LinearLayout mContentLay;
    private Activity mActivity;
    private SearchWebHomePresenter mPresenter;
    private OnSearchListener mOnSearchListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mRootView = inflater.inflate(R.layout.biz_base_linear_fragment, container,false);
        mContentLay = mRootView.findViewById(R.id.fragment_root);
        // The presenter of an earlier view is released before a new one takes its place.
        if(mPresenter != null){
            mPresenter.onDestroy();
        }
        mPresenter = new SearchWebHomePresenter(mActivity);
        mPresenter.onCreate(savedInstanceState);
        mPresenter.setSearchListener(mOnSearchListener);
        View view = mPresenter.getView();
        // A null presenter view leaves the container empty.
        if(view != null){
            mContentLay.addView(view);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mPresenter != null){
            mPresenter.onResume();
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        if(mPresenter != null){
            mPresenter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            // The presenter is released here as well as when a new view replaces it in
            // onCreateView.
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        if(mActivity == null) return;
        int id = view.getId();
        if (id == R.id.games_detail_back) {
            mActivity.finish();
        }
    }

    /**
     * Before the first view exists the presenter is null, and the word is dropped rather than
     * stored.
     */
    public void setSearchWord(String searchWord){
        if(mPresenter != null){
            mPresenter.setSearchWord(searchWord);
        }
    }

    public void setSearchListener(OnSearchListener searchListener){
        mOnSearchListener = searchListener;
    }
}
