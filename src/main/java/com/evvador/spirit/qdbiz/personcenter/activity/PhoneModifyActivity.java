/*
 * Hosts PhoneModifyFragment, which does all the phone-change work, inside the all_game_content
 * container of biz_game_activity.
 */
package com.evvador.spirit.qdbiz.personcenter.activity;

import android.os.Bundle;
import android.view.View;

import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.personcenter.fragment.PhoneModifyFragment;

public class PhoneModifyActivity extends BaseFragmentActivity {

    private PhoneModifyFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_game_activity);
        initFragment();
    }

    private void initFragment() {
        // The fragment is kept in a field and created only when none exists yet, then passed to
        // replaceFragment.
        if (mFragment == null) {
            mFragment = new PhoneModifyFragment();
        }
        replaceFragment(mFragment, R.id.all_game_content);
    }
    
    /**
     * Closes the screen and receives the clicked view as its argument.
     */
    public void onBackBtnClickAction(View view) {
        finish();
    }
}
