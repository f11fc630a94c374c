/*
 * Full-screen host that toggles between an all-games fragment and a played-games fragment in one
 * container, always showing all games first, and reports "count_into_xgame" through
 * StatisticsReporter on creation. The fragments call back through OnChangeFragmentListener.
 * toPlayedGameView and toAllGameView pause and resume the fragments by hand and then go through
 * switchFragment, which adds a fragment under its class name the first time and afterwards only
 * hides and shows. switchFragment and its callers share mCurrentFragment, and isCurrentAllGameView
 * decides what the back key does.
 */
package com.evvador.spirit.qdbiz.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.fragment.AllGamesFragment;
import com.evvador.spirit.qdbiz.game.fragment.PlayedGamesFragment;
import com.umeng.analytics.MobclickAgent;

import unnamed.StatisticsReporter;
import unnamed.ToastUtils;

public class SmallGameActivity extends FragmentActivity implements OnChangeFragmentListener{
    private AllGamesFragment mAllGamesFragment;
    private PlayedGamesFragment mPlayedGamesFragment;
    /**
     * True while the all-games view is shown. It starts true because initFragment always shows
     * that view first, also after a recreation.
     */
    private boolean isCurrentAllGameView = true;
    /**
     * The fragment that switchFragment hides on the next switch; every switch replaces it.
     */
    private Fragment mCurrentFragment;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.biz_game_activity);

        initFragment();
        StatisticsReporter.getInstance().reportToUmengByType(this, "count_into_xgame");
    }

    private void initFragment() {
        // After a recreation the fragment manager has restored the fragments under their tags;
        // they are taken up again instead of adding new ones over them.
        mAllGamesFragment = (AllGamesFragment) getSupportFragmentManager()
                .findFragmentByTag(AllGamesFragment.class.getName());
        if (mAllGamesFragment == null) {
            mAllGamesFragment = new AllGamesFragment();
        }
        mAllGamesFragment.setListener(this);

        mPlayedGamesFragment = (PlayedGamesFragment) getSupportFragmentManager()
                .findFragmentByTag(PlayedGamesFragment.class.getName());
        if (mPlayedGamesFragment == null) {
            mPlayedGamesFragment = new PlayedGamesFragment();
        }
        mPlayedGamesFragment.setListener(this);

        if (mCurrentFragment == null) {
            // The restored played games are hidden as the all games view is shown; otherwise a
            // placeholder that is never added, so the first switchFragment has something to hide.
            mCurrentFragment = mPlayedGamesFragment.isAdded() ? mPlayedGamesFragment : new Fragment();
        }
        // The first switch adds the all-games fragment under its class name; after a recreation,
        // the restored all-games fragment is shown instead and the current one is hidden.
        switchFragment(mAllGamesFragment).commitAllowingStateLoss();
    }

    @Override
    public void toPlayedGameView() {
        isCurrentAllGameView = false;
        mAllGamesFragment.onPause();
        // Paused by hand in toAllGameView once it has been shown.
        if (mPlayedGamesFragment.isAdded()) {
            mPlayedGamesFragment.onResume();
        }
        switchFragment(mPlayedGamesFragment).commitAllowingStateLoss();
    }

    @Override
    public void toAllGameView() {
        isCurrentAllGameView = true;
        mPlayedGamesFragment.onPause();
        // Paused by hand in toPlayedGameView, so resumed by hand as it is shown again.
        mAllGamesFragment.onResume();
        switchFragment(mAllGamesFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if(isCurrentAllGameView) {
            // Two presses within 2000 ms exit. A first press at time 0 shows the toast and stores
            // the time; a press at 1500 ms leaves, and one at 2500 ms shows the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showShort(R.string.biz_exit);
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }

        } else {
            // On the played-games view, back returns to all games instead of leaving.
            toAllGameView();
        }
    }

    private FragmentTransaction  switchFragment(Fragment toFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!toFragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            // The tag is the class name that initFragment looks up, so restored fragments are
            // found again after a recreation.
            transaction.add(R.id.all_game_content, toFragment, toFragment.getClass().getName());
        } else {
            // Both fragments are already added, so only their visibility changes.
            transaction.hide(mCurrentFragment).show(toFragment);
        }
        // Set before the commit; the transaction is returned so that each caller commits it with
        // commitAllowingStateLoss.
        mCurrentFragment = toFragment;
        return transaction;
    }

    @Override
    protected void onResume() {
        // As in onPause, failures in the super call or the analytics agent are logged and not
        // rethrown.
        try {

            super.onResume();
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            Log.e("SmallGameActivity", e.getMessage());
        }

    }

    @Override
    protected void onPause() {
        try {

            super.onPause();
            MobclickAgent.onPause(this);
        } catch (Exception e) {
            Log.e("SmallGameActivity", e.getMessage());
        }
    }
}
