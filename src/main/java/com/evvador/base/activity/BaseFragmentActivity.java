package com.evvador.base.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's fragment screens. It sets no content and no window feature in onCreate, so
 * subclasses may still request features; the immersion bar (which installs the window's decor) is
 * applied once creation is done.
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initImmersionBar();
    }

    /**
     * Status and navigation bar style of the screen: white bars with dark icons, content below the
     * status bar. Subclasses override it for their colours.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor("#ffffff")
                .navigationBarColorTransform("#ffffff")
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Puts the fragment into the container, allowing state loss so a late call does not throw.
     */
    protected boolean replaceFragment(Fragment fragment, @IdRes int containerViewId) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(containerViewId, fragment);
            ft.commitAllowingStateLoss();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
