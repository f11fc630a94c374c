/*
 * Shows the search page by placing a SearchWebFragment into the layout's container and reporting
 * an entry statistic, and it passes back presses to that fragment.
 */
package com.evvador.spirit.qdbiz.browser.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.fragment.SearchWebFragment;

import unnamed.StatisticsReporter;

//搜索
public class SearchWebActivity extends BaseFragmentActivity {

    private SearchWebFragment mSearchFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_game_activity);
        initFragment();
        StatisticsReporter.getInstance().reportToUmengByType(this, "count_into_sousuo");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initFragment(){
        // The fragment is created once for each activity instance and then placed into
        // all_game_content.
        if(mSearchFragment == null){
            mSearchFragment = new SearchWebFragment();
        }
        replaceFragment(mSearchFragment,R.id.all_game_content);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so only the fragment decides what a back press does.
        if(mSearchFragment != null){
            mSearchFragment.onBackPressed();
        }
    }
}
