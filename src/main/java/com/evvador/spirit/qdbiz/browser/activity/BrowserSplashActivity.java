/*
 * Runs a full-screen splash screen that hands its ad container and bottom layout to
 * BrowserSplashPresenter and forwards each lifecycle step to it. From Android 6.0 (API 23) on, the
 * presenter first checks and requests permissions. On older versions the splash ad loads at once.
 * A permission result with request code 1000 and no denial loads the ad. Any other result shows a
 * toast, opens this app's settings page and finishes the screen. Back and Home key presses are
 * swallowed while it is shown.
 */
package com.evvador.spirit.qdbiz.browser.activity;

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
import com.evvador.spirit.qdbiz.browser.presenter.BrowserSplashPresenter;

public class BrowserSplashActivity extends BaseFragmentActivity {

    private Context mContext;
    private BrowserSplashPresenter mSplashPresenter;

    private FrameLayout mSplashContainer;
    private RelativeLayout mBottomLay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the framework throws. The
        // fullscreen flag is set first as well, so the layout is measured without a status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.biz_browser_splash_activity);
        mContext = this;

        mBottomLay = (RelativeLayout) findViewById(R.id.bottom_lay);
        mSplashContainer = (FrameLayout) findViewById(R.id.ad_splash_content);// 获取广告容器


        mSplashPresenter = new BrowserSplashPresenter(this, mSplashContainer, mBottomLay);
        // Runtime permissions exist only from API 23, so older devices skip straight to loading
        // the ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mSplashPresenter.checkAndRequestPermission();
        } else {
            mSplashPresenter.loadSplashAd();
        }

        // The presenter's onCreate runs after the permission request or ad load has already
        // started.
        mSplashPresenter.onCreate(savedInstanceState);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarDarkIcon(true)
                .navigationBarColor("#ffffff")
                .navigationBarColorTransform("#ffffff")
                .init();
    }

    @Override
    protected void onResume() {
        // The presenter resumes before the activity's own onResume. On pause and stop it is
        // notified after super.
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
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any single denial, takes the settings path. For example,
        // results of {GRANTED, DENIED} show the toast, open settings and close this screen.
        if (requestCode == 1000 && hasAllPermissionsGranted(grantResults)) {
            mSplashPresenter.loadSplashAd();
        } else {
            Toast.makeText(this,
                    "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns false at the first denied entry. An empty results array has no denials and counts as
     * all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home, so the default handling never runs and the splash
        // cannot be left by these keys.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        if (mSplashPresenter != null) {
            mSplashPresenter.onDestroy();
        }

        super.onDestroy();
    }
}
