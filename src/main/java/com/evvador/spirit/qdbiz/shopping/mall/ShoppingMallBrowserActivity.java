/*
 * Host activity for the shopping mall browser fragment: it sets a translucent,
 * hardware-accelerated window without a title, inflates the container layout and places the
 * fragment in it with the launching intent's extras as its arguments. Back presses are passed to
 * the fragment's onBack, which handles web history and the exit prompt.
 */
package com.evvador.spirit.qdbiz.shopping.mall;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.shopping.mall.fragment.ShoppingMallBrowserFragment;

import unnamed.ToastUtils;

public class ShoppingMallBrowserActivity extends BaseFragmentActivity {

    private ShoppingMallBrowserFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Window features have to be requested before setContentView adds content, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.biz_game_activity);
        initFragment();
    }

    private void initFragment() {
        Bundle bundle = getIntent().getExtras();
        if (mFragment == null) {
            mFragment = new ShoppingMallBrowserFragment();
        }
        mFragment.setArguments(bundle);
        replaceFragment(mFragment, R.id.all_game_content);
    }

    private long mExitTime = 0;

    @Override
    public void onBackPressed() {
        if (mFragment != null) {
            mFragment.onBack();
        } else {
            // Two presses within 2000 ms exit: a press at 0 ms shows the toast and stores the
            // time, and a press at 1500 ms reaches super.onBackPressed.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtils.showShort(R.string.biz_exit);
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }
}
