/*
 * Full-screen splash ad screen that hands ad loading and lifecycle work to a presenter, giving it
 * the ad container and the bottom layout. On Android 6.0 and above the presenter first checks and
 * requests permissions. The answer arrives in onRequestPermissionsResult, which loads the ad only
 * when request code 1000 comes back with nothing denied. On older versions the ad loads at once.
 * Back and home key presses are swallowed.
 */
package com.evvador.spirit.qdbiz.game.center;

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
import com.evvador.spirit.qdbiz.game.center.presenter.GamesSplashPresenter;

/**
 * 游戏中心开屏广告
 */

public class GamesCenterSplashActivity extends BaseFragmentActivity {
    private GamesSplashPresenter mGamesSplashPresenter;
    private FrameLayout mSplashContainer;
    private RelativeLayout mBottomLay;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before setContentView, because window features must be requested before content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.biz_game_center_splash_activity);
        mContext = this;
        mBottomLay = findViewById(R.id.bottom_lay);
        mSplashContainer = findViewById(R.id.ad_splash_content);
        mGamesSplashPresenter = new GamesSplashPresenter(this, mSplashContainer, mBottomLay);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mGamesSplashPresenter.checkAndRequestPermission();
        } else {
            mGamesSplashPresenter.loadSplashAd();
        }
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
        // The presenter hears onResume before the activity's own super call and onStop after it.
        if(mGamesSplashPresenter != null)
            mGamesSplashPresenter.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mGamesSplashPresenter != null)
            mGamesSplashPresenter.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other outcome, including a different request code, shows a long toast, opens this
        // app's system settings page so permissions can be granted there, and closes the splash.
        if (requestCode == 1000 && hasAllPermissionsGranted(grantResults)) {
            mGamesSplashPresenter.loadSplashAd();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * An empty array gives true because the loop finds nothing denied. E.g. {GRANTED, DENIED}
     * returns false at the second entry.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so back cannot leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
