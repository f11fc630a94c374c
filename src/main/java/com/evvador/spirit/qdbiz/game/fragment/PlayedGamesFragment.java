/*
 * Fragment for the played games. It uses the same layout as the full list but is titled for played
 * games, hides the played button and wires the back button to this fragment. A new
 * PlayedGamesPresenter supplies the content view placed in game_center_root, and onResume, onPause
 * and onDestroy are forwarded to it. Tapping back asks the listener given through setListener to
 * show all games again.
 */
package com.evvador.spirit.qdbiz.game.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.OnChangeFragmentListener;
import com.evvador.spirit.qdbiz.game.presenter.PlayedGamesPresenter;

import unnamed.VisibleHintFragment;

/**
 * The H5 games played lately, in a paged grid; the back button returns to all games.
 */
public class PlayedGamesFragment extends VisibleHintFragment implements View.OnClickListener {
    /**
     * Set by the host through setListener; while it is null, the back button does nothing.
     */
    private OnChangeFragmentListener mListener;
    /**
     * Null until the first onCreateView and replaced on each later call; the lifecycle methods
     * skip it while it is null.
     */
    private PlayedGamesPresenter mPresenter;

    public void setListener(OnChangeFragmentListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.biz_small_game_fragment, container, false);
        ((TextView) rootView.findViewById(R.id.games_app_title)).setText(R.string.biz_small_game_played);
        rootView.findViewById(R.id.games_detail_back).setOnClickListener(this);
        rootView.findViewById(R.id.small_game_played).setVisibility(View.GONE);

        // The presenter of an earlier view is released before a new one takes its place.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = new PlayedGamesPresenter(getActivity());
        // The saved state is passed on before getView is asked for the content; a null view leaves
        // only the title bar.
        mPresenter.onCreate(savedInstanceState);
        View view = mPresenter.getView();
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
        // The presenter is released when the fragment itself is destroyed, not when only its view
        // goes away.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.games_detail_back && mListener != null) {
            mListener.toAllGameView();
        }
    }
}
