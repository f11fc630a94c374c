/*
 * Puts HomeSettingsFragment straight into the content area, with no layout of its own.
 */
package com.evvador.spirit.business.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evvador.spirit.business.fragment.HomeSettingsFragment;

/**
 * 桌面设置: hosts the desktop settings for the intent.action.HOME_SETTINGS intent.
 */
public class HomeSettingsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new HomeSettingsFragment())
                    .commit();
        }
    }
}
