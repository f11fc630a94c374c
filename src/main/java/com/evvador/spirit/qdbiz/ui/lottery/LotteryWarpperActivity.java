/*
 * Hosts LotteryFragment full screen. onCreate sets a translucent, hardware-accelerated window
 * without a title, inflates the container layout, puts a new LotteryFragment into R.id.content and
 * reports an entry event to the statistics reporter.
 */
package com.evvador.spirit.qdbiz.ui.lottery;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.evvador.spirit.qdbiz.R;

import unnamed.StatisticsReporter;

public class LotteryWarpperActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_container);
        // Runs on every onCreate, so a recreated activity gets a fresh fragment in place of any
        // restored one.
        replaceFragment(new LotteryFragment(), R.id.content);

        // 统计：大转盘
        StatisticsReporter.getInstance().reportToUmengByType(this, "count_into_choujiang");
    }

    protected boolean replaceFragment(Fragment fragment, @IdRes int containerViewId) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(containerViewId, fragment);
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // at the cost of it not being restored; any exception is printed and swallowed, so
            // onCreate carries on.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
