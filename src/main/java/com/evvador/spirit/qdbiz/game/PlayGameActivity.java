/*
 * Full-screen, hardware-accelerated host that shows one PlayGameFragment in the all_game_content
 * container and passes it the launching intent's extras as its arguments. onCreate sets the window
 * flags before setContentView; initFragment then builds the fragment and replaceFragment commits
 * it. onResume and onPause forward the lifecycle to the Umeng analytics agent.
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
import com.evvador.spirit.qdbiz.game.fragment.PlayGameFragment;
import com.umeng.analytics.MobclickAgent;

public class PlayGameActivity extends FragmentActivity {

    private PlayGameFragment mPlayGameFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.biz_game_activity);
        initFragment();
    }

    private void initFragment() {
        Bundle extras = getIntent().getExtras();
        if(mPlayGameFragment == null) {
            mPlayGameFragment = new PlayGameFragment();
        }
        // The extras are null when the intent carried none; the fragment then gets no arguments.
        mPlayGameFragment.setArguments(extras);
        replaceFragment(mPlayGameFragment, R.id.all_game_content);
    }

    protected boolean replaceFragment(Fragment fragment, int resourceId) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(resourceId, fragment);
            // Commits even after the activity's state has been saved; if the activity is later
            // restored from that state, this change is lost.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onResume() {
        // A failure in the super call or in the analytics agent is logged under the
        // "SmallGameActivity" tag and not rethrown; onPause does the same.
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
