/*
 * Hosts the game search fragment in the shared container and hands every back press to it.
 */
package com.evvador.spirit.qdbiz.game.center;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.center.fragment.GamesSearchFragment;

public class GamesCenterSearchActivity extends BaseFragmentActivity {
    private GamesSearchFragment mSearchFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_game_activity);
        initFragment();
    }

    private void initFragment() {
        if(mSearchFragment == null)
            mSearchFragment = new GamesSearchFragment();
        replaceFragment(mSearchFragment, R.id.all_game_content);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back closes nothing by itself; the fragment's own
        // onBackPressed decides what happens.
        if(mSearchFragment != null)
            mSearchFragment.onBackPressed();
    }
}
