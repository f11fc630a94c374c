/*
 * Shows one games-center category by passing the launching intent's extras unchanged to a category
 * fragment as its arguments. The fragment reads the category id, rank and title from them.
 */
package com.evvador.spirit.qdbiz.game.center;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.center.fragment.GamesCenterCateFragment;

/**
 * 游戏中心分类
 */

public class GamesCenterCateActivity extends BaseFragmentActivity {
    private GamesCenterCateFragment mGamesCenterFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_game_activity);
        Bundle extras = getIntent().getExtras();
        initFragment(extras);
    }

    private void initFragment(Bundle extras) {
        if(mGamesCenterFragment == null)
            mGamesCenterFragment = new GamesCenterCateFragment();

        // The extras may be null; the fragment then keeps its defaults of 0 for the numbers and no
        // title.
        mGamesCenterFragment.setArguments(extras);
        replaceFragment(mGamesCenterFragment, R.id.all_game_content);
    }
}
