/*
 * Hosts the games-center home fragment in a single container and reports an entry count when it is
 * created. It listens on EventBus for login results, and a successful login refreshes that
 * fragment's content. Leaving by back needs two presses within two seconds.
 */
package com.evvador.spirit.qdbiz.game.center;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.eventbus.LoginEvent;
import com.evvador.spirit.qdbiz.game.center.fragment.GamesCenterFragment;
import com.evvador.spirit.qdbiz.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StatisticsReporter;
import unnamed.ToastUtils;

/**
 * 游戏中心
 */

public class GamesCenterActivity extends BaseFragmentActivity {
    private GamesCenterFragment mGamesCenterFragment;
    private long mExitTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_game_activity);
        initFragment();
        // Registered after the fragment is created, so a login event delivered later finds it;
        // onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        StatisticsReporter.getInstance().reportToUmengByType(this, "count_into_game");
    }

    private void initFragment() {
        if(mGamesCenterFragment == null)
            mGamesCenterFragment = new GamesCenterFragment();

        replaceFragment(mGamesCenterFragment, R.id.all_game_content);
    }

    /**
     * 监听用户登录状态，登录成功后刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if(event == null || !event.isLoginSuccess())
            return;
        // The refresh runs only while the fragment is attached and the activity is neither
        // finishing nor destroyed.
        if(mGamesCenterFragment == null || !mGamesCenterFragment.isAdded() || isFinishing() || isDestroyed()) {
            return;
        }

        mGamesCenterFragment.onRefresh();
        LogUtil.i("GamesCenterActivity", "loadUserData");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // mExitTime starts at 0, so the first press always shows the hint and stores its time.
        // E.g. presses at 10000 ms and 11500 ms are 1500 ms apart, not over 2000, so the second
        // one closes the activity; a second press at 12500 ms would be 2500 ms later and only show
        // the hint again.
        if(System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.showShort(R.string.biz_exit);
            mExitTime = System.currentTimeMillis();
            return;
        }

        super.onBackPressed();
    }
}
