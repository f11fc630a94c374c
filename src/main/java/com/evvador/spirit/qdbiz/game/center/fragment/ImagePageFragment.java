/*
 * Hosts an ImagePageView as the fragment's whole content, creating it in onCreateView and passing
 * resume, pause and destroy on to it. The first images and start position come from the arguments.
 * Each later setImages call hands a new list to the view and paints the status and navigation bars
 * black again. A call made before onCreateView is dropped.
 */
package com.evvador.spirit.qdbiz.game.center.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvador.spirit.qdbiz.game.center.view.ImagePageView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import unnamed.VisibleHintFragment;

/**
 * Full-screen pager of a game's screenshots on black bars, opened at the tapped one
 * (KEY_APP_IMAGES, KEY_APP_IMAGES_POSITION); later images come through setImages.
 */
public class ImagePageFragment extends VisibleHintFragment {
    private ImagePageView mImagePageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mImagePageView = new ImagePageView(getActivity());
        mImagePageView.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the keys are missing, getStringArrayList gives null and getInt gives 0; both
            // are passed on unchanged.
            setImages(bundle.getStringArrayList("KEY_APP_IMAGES"), bundle.getInt("KEY_APP_IMAGES_POSITION"));
        }
        return mImagePageView.getView();
    }

    public void setImages(List<String> images, int position) {
        if (mImagePageView == null) {
            return;
        }
        mImagePageView.setImages(images, position);
        // Light status-bar text and light navigation icons keep the bars readable against black.
        ImmersionBar.with(getActivity())
                .statusBarColor("#000000")
                .navigationBarColor("#000000")
                .statusBarDarkFont(false, 0f)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mImagePageView != null) {
            mImagePageView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mImagePageView != null) {
            mImagePageView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImagePageView != null) {
            mImagePageView.onDestroy();
        }
    }
}
