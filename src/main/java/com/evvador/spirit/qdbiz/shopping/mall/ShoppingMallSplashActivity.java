/*
 * Splash screen for the shopping section that hands its ad container and bottom layout to
 * ShoppingSplashPresenter and forwards lifecycle events to it. On Android 6.0 and later the
 * presenter first checks and requests permissions, and the ad loads only when
 * onRequestPermissionsResult sees code 1000 with every permission granted; otherwise the user is
 * sent to this app's settings page and the screen finishes. Back and Home key presses are
 * swallowed while it shows.
 */
package com.evvador.spirit.qdbiz.shopping.mall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.shopping.mall.presenter.ShoppingSplashPresenter;

import unnamed.StatisticsReporter;

public class ShoppingMallSplashActivity extends BaseFragmentActivity {

    private ShoppingSplashPresenter mSplashPresenter;
    private Context mContext;
    private FrameLayout mSplashContainer;
    private RelativeLayout mBottomLay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.biz_shopping_splash_activity);
        mContext = this;
        mBottomLay = (RelativeLayout) findViewById(R.id.bottom_lay);
        mSplashContainer = (FrameLayout) findViewById(R.id.ad_splash_content);
        // Built before the permission branch below, which calls it without a null check.
        mSplashPresenter = new ShoppingSplashPresenter(this, mSplashContainer, mBottomLay);

        // Runtime permissions are required from Android 6.0 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mSplashPresenter.checkAndRequestPermission();
        } else {
            mSplashPresenter.loadSplashAd();
        }
        mSplashPresenter.onCreate(savedInstanceState);
        // Counts each entry into this screen through the statistics reporter under a fixed event
        // key.
        StatisticsReporter.getInstance().reportToUmengByType(ShoppingMallSplashActivity.this, "count_into_gouwu");
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar over the splash, with a white navigation bar and dark navigation
        // icons so the icons stay visible on it.
        ImmersionBar
                .with(this)
                .transparentStatusBar()
                .navigationBarDarkIcon(true)
                .navigationBarColor("#ffffff")
                .navigationBarColorTransform("#ffffff")
                .init();
    }

    @Override
    protected void onResume() {
        // The presenter is resumed before super.onResume and destroyed before super.onDestroy, but
        // paused and stopped after the super calls.
        if (mSplashPresenter != null) {
            mSplashPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSplashPresenter != null) {
            mSplashPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSplashPresenter != null) {
            mSplashPresenter.onStop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, passes
        // hasAllPermissionsGranted and so also loads the ad; any other request code falls to the
        // else branch.
        if (requestCode == 1000 && hasAllPermissionsGranted(grantResults)) {
            mSplashPresenter.loadSplashAd();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            // The package: URI points the details-settings screen at this app, and finish closes
            // the splash so it is gone when the user comes back.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns false at the first PERMISSION_DENIED entry and true otherwise, including for an
     * empty array.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 禁用返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the base class never handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mSplashPresenter != null) {
            mSplashPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
