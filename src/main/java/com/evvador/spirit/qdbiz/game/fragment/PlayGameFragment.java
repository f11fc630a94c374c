/*
 * Fragment whose whole view is a newly built X5WebView filling its parent. The web view loads the
 * url of the XGameData passed as the KEY_GAME_DATA argument. Resume and pause are forwarded to the
 * web view, and onDestroyView destroys it.
 */
package com.evvador.spirit.qdbiz.game.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvador.spirit.qdbiz.game.data.XGameData;
import com.evvador.spirit.qdbiz.ui.X5WebView;

import unnamed.VisibleHintFragment;

/**
 * Plays one H5 game (KEY_GAME_DATA) full screen in the app's web view.
 */
public class PlayGameFragment extends VisibleHintFragment {
    private X5WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mWebView = new X5WebView(getActivity());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle bundle = getArguments();
        // With no arguments, no game or an empty url, the web view is returned blank and nothing
        // is loaded.
        XGameData gameData = bundle == null ? null : (XGameData) bundle.getParcelable("KEY_GAME_DATA");
        if (gameData != null && !TextUtils.isEmpty(gameData.getUrl())) {
            mWebView.loadUrl(gameData.getUrl());
        }
        return mWebView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * Destroyed before super.onDestroyView and the field is set to null, so later onResume or
     * onPause calls skip it until onCreateView builds a new one.
     */
    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
