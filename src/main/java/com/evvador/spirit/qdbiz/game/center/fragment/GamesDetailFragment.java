/*
 * Shows one game's detail page. onCreate copies the id from the arguments into mGameAppData.
 * onCreateView builds the layout and a GamesDetailPresenter around that object, registers this
 * fragment for the presenter's status and data callbacks, and adds the presenter's view under the
 * title bar. The presenter's hideLoadingView and onUpdateData calls hide the loading bar and set
 * the title, and resume, pause and destroy are passed on to it.
 */
package com.evvador.spirit.qdbiz.game.center.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.OnGameDetailFragmentChangeListener;
import com.evvador.spirit.qdbiz.game.OnUpdateDataListener;
import com.evvador.spirit.qdbiz.game.OnUpdateViewStatusListener;
import com.evvador.spirit.qdbiz.game.center.presenter.GamesDetailPresenter;
import com.evvador.spirit.qdbiz.game.data.GameAppData;

import unnamed.VisibleHintFragment;

/**
 * Detail of one game, opened with its id (KEY_GAME_APP_DATA_ID): a title bar with back, the
 * presenter's detail view, and a loading bar until the first result arrives.
 */
public class GamesDetailFragment extends VisibleHintFragment implements View.OnClickListener,
        OnUpdateViewStatusListener, OnUpdateDataListener<GameAppData> {
    /**
     * Handed to the presenter in onCreateView, so setListener must be called before the view is
     * created to take effect.
     */
    private OnGameDetailFragmentChangeListener mListener;
    private GamesDetailPresenter mPresenter;
    /**
     * Created when the field is set up so that onCreate can write the id into it; each new
     * presenter is given this same object.
     */
    private GameAppData mGameAppData = new GameAppData();
    private View mLoadingBar;
    private TextView mTitle;

    public void setListener(OnGameDetailFragmentChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so the id then stays 0.
            mGameAppData.setId(bundle.getInt("KEY_GAME_APP_DATA_ID"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.biz_game_detail_fragment, container, false);
        rootView.findViewById(R.id.games_detail_back).setOnClickListener(this);
        mTitle = rootView.findViewById(R.id.games_app_title);
        mLoadingBar = rootView.findViewById(R.id.loading_bar);

        // The presenter of an earlier view is released before a new one takes its place.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = new GamesDetailPresenter(getActivity(), mGameAppData);
        mPresenter.setUpdateViewListener(this);
        mPresenter.setOnUpdateDataListener(this);
        // The listeners are attached before onCreate, so any callback the presenter makes from
        // onCreate already reaches this fragment.
        mPresenter.onCreate(savedInstanceState);
        mPresenter.setListener(mListener);
        View view = mPresenter.getView();
        // A null presenter view leaves only the title bar and the loading bar on screen.
        if (view != null) {
            ((LinearLayout) rootView.findViewById(R.id.game_center_root)).addView(view);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Back finishes the whole host activity, not just this fragment.
        if (v.getId() == R.id.games_detail_back && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void hideLoadingView() {
        // mLoadingBar is null until onCreateView has run.
        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateData(GameAppData data) {
        // Only the app name is taken from the update, and a null result leaves the title
        // unchanged.
        if (mTitle != null && data != null) {
            mTitle.setText(data.getAppName());
        }
    }
}
