/*
 * Switches a game detail fragment and a full-screen image pager inside one container by hiding and
 * showing them rather than replacing them, so each keeps its state. The detail fragment calls back
 * through the listener interface to open the pager at a tapped image, and back from the pager
 * returns to the detail. Hidden fragments are not paused by the framework, so the two switch
 * methods call onPause and onResume on them by hand. A flag records which of the two is in front.
 */
package com.evvador.spirit.qdbiz.game.center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.OnGameDetailFragmentChangeListener;
import com.evvador.spirit.qdbiz.game.center.fragment.GamesDetailFragment;
import com.evvador.spirit.qdbiz.game.center.fragment.ImagePageFragment;

import java.util.ArrayList;
import java.util.List;

public class GamesCenterDetailActivity extends BaseFragmentActivity implements
        OnGameDetailFragmentChangeListener {
    private GamesDetailFragment mGamesDetailFragment;
    private ImagePageFragment mImagePageFragment;
    private Fragment mCurrentFragment;
    /**
     * Read by onBackPressed: true lets back leave the activity, false makes back return from the
     * pager to the detail.
     */
    private boolean isCurrentGameDetailView = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_game_activity);
        initFragment();
    }

    private void initFragment() {
        Bundle bundle = getIntent().getExtras();

        // After a recreation the fragment manager has restored the fragments under their tags;
        // they are taken up again instead of adding new ones over them.
        mGamesDetailFragment = (GamesDetailFragment) getSupportFragmentManager()
                .findFragmentByTag(GamesDetailFragment.class.getName());
        mImagePageFragment = (ImagePageFragment) getSupportFragmentManager()
                .findFragmentByTag(ImagePageFragment.class.getName());
        if(mGamesDetailFragment == null) {
            mGamesDetailFragment = new GamesDetailFragment();
        }

        mGamesDetailFragment.setListener(this);
        mGamesDetailFragment.setArguments(bundle);

        // A restored pager is hidden as the detail is shown; otherwise a placeholder that is never
        // added, so the first switch always has a current fragment to hide.
        if(mCurrentFragment == null)
            mCurrentFragment = mImagePageFragment != null ? mImagePageFragment : new Fragment();
        switchFragment(mGamesDetailFragment).commitAllowingStateLoss();
    }

    /**
     * Builds the transaction but doesn't commit it; callers commit with state loss allowed, so a
     * switch after the state is saved still takes effect. Each fragment is added once, tagged with
     * its class name, which is the tag initFragment looks up after recreation; later switches only
     * hide the current one and show the target. mCurrentFragment moves to the target before the
     * commit.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (!targetFragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }

            transaction.add(R.id.all_game_content, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(mCurrentFragment)
                    .show(targetFragment);
        }
        mCurrentFragment = targetFragment;

        return transaction;
    }

    @Override
    public void toGameSearchView() {

    }

    @Override
    public void onBackPressed() {
        if(isCurrentGameDetailView) {
            super.onBackPressed();
        }else {
            toGameDetailView();
        }
    }

    @Override
    public void toImagePageView(List<String> list, int position) {
        isCurrentGameDetailView = false;
        // The detail stays running while hidden, so it is paused by hand here and resumed in
        // toGameDetailView.
        mGamesDetailFragment.onPause();
        if (mImagePageFragment == null) {
            mImagePageFragment = new ImagePageFragment();

            // Only the first opening passes the images and start position as arguments. The list
            // is copied into an ArrayList because putStringArrayList takes only that type.
            Bundle bundle = new Bundle();
            ArrayList<String> images = new ArrayList<>();
            images.addAll(list);
            bundle.putStringArrayList("KEY_APP_IMAGES", images);
            bundle.putInt("KEY_APP_IMAGES_POSITION", position);
            mImagePageFragment.setArguments(bundle);
        }else {
            mImagePageFragment.setImages(list, position);
            // Paused by hand in toGameDetailView.
            mImagePageFragment.onResume();
        }

        switchFragment(mImagePageFragment).commitAllowingStateLoss();
    }

    /**
     * Needs the pager to exist, which holds once toImagePageView has run. onBackPressed calls this
     * only while the flag is false, and only toImagePageView sets it false.
     */
    public void toGameDetailView() {
        isCurrentGameDetailView = true;
        mImagePageFragment.onPause();
        // Paused by hand in toImagePageView, so resumed by hand as it is shown again.
        mGamesDetailFragment.onResume();
        // Sets the system bars back to white with dark icons and dark status text for the detail
        // screen.
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor("#ffffff")
                .navigationBarColorTransform("#ffffff")
                .statusBarDarkFont(true,0.2f)
                .init();
        switchFragment(mGamesDetailFragment).commitAllowingStateLoss();
    }
}
