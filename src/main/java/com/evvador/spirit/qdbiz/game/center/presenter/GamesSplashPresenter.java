/*
 * Shows a launch-screen ad from one of two ad SDKs, then opens GamesCenterActivity and finishes
 * the host activity. The constructor picks the SDK at random and arms a 3600 ms fallback message.
 * The caller then starts the load with checkAndRequestPermission or loadSplashAd. Ad callbacks set
 * mHasLoaded, and a loaded or shown ad cancels the fallback. Errors, no ad, skip, countdown end,
 * dismissal and the fallback itself all end in startGameCenterActivity. The host's onResume,
 * onPause and onStop update the flags that decide whether the fallback still runs.
 */
package com.evvador.spirit.qdbiz.game.center.presenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.evvador.spirit.ad.manager.TTAdManagerHolder;
import com.evvador.spirit.qdbiz.game.center.GamesCenterActivity;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.utils.MathRandom;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeakHandler;

public class GamesSplashPresenter implements WeakHandler.IHandler {
    private TTAdNative mTTAdNative;
    private FragmentActivity mActivity;
    private RelativeLayout mBottomLay;
    private FrameLayout mSplashContainer;

    private SplashAD mTXSplashAD;
    /**
     * Messages posted here arrive in handleMsg, and removeCallbacksAndMessages(null) drops the
     * pending fallback.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    private String TAG = "GamesSplash";
    /**
     * Set once the SDK answers with an error, a timeout, no ad, a loaded ad or a shown ad.
     * handleMsg skips the fallback jump while it is true.
     */
    private boolean mHasLoaded;
    /**
     * Set in onStop. The next onResume then clears all pending messages.
     */
    private boolean mForceGoMain;
    /**
     * True from onResume until onPause. The first onResume only sets it; a jump happens only when
     * onResume runs while it is already true.
     */
    private boolean canJumpImmediately = false;
    /**
     * Overwritten in the constructor by MathRandom.PercentageRandom(). The constants below give
     * its meanings.
     */
    private int mAdSdkType = 2;
    /**
     * Types 1 and 2 both load the TT splash in loadSplashAd, and type 3 loads the TX splash.
     */
    private final int AD_SDK_TYPE_TT = 1;
    private final int AD_SDK_TYPE_BD = 2;
    private final int AD_SDK_TYPE_TX = 3;

    /**
     * The container receives the ad view. The bottom layout is shown while an ad is up and hidden
     * when leaving for the game center.
     */
    public GamesSplashPresenter(FragmentActivity activity, FrameLayout container, RelativeLayout bottom) {
        mActivity = activity;
        //选择广告类型
        mAdSdkType = MathRandom.PercentageRandom();
        mBottomLay = bottom;
        mSplashContainer = container;
        // Message 1000 after 3600 ms; handleMsg opens the game center on it unless an ad callback
        // has set mHasLoaded. The SDK loads below use the same 3600 ms limit.
        mHandler.sendEmptyMessageDelayed(1000, 3600);
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * A type other than 1, 2 or 3 loads nothing, and only the 3600 ms fallback then moves on to
     * the game center.
     */
    public void loadSplashAd() {
        switch (mAdSdkType) {
            case AD_SDK_TYPE_TT:
                loadTTSplashAd();
                break;
            case AD_SDK_TYPE_BD:
                loadTTSplashAd();
                break;
            case AD_SDK_TYPE_TX:
                loadTXSplashAd();
                break;
        }
    }

    public void onResume() {
        // 已离开过页面时取消超时跳转
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // The flag is still true here only if no onPause came since the last onResume; otherwise
        // it is just set for the next time.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    public void onPause() {
        canJumpImmediately = false;
    }

    public void onStop() {
        mForceGoMain = true;
    }

    public void onDestroy() {

    }

    /**
     * Activity.requestPermissions exists from API 23, hence the TargetApi. When any of the three
     * permissions is missing, this method loads no ad, and the fallback timer keeps running.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            loadSplashAd();

        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            mActivity.requestPermissions(requestPermissions, 1000);
        }
    }


    /**
     * Requests a TT splash at 1080 by 1920 with deep links allowed. Its 3600 ms load limit matches
     * the constructor's fallback delay.
     */
    private void loadTTSplashAd() {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);

        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // An error and an SDK timeout both mark the load as answered and go straight to the
            // game center; onError also shows the SDK's message as a long toast.
            @MainThread
            @Override
            public void onError(int code, String s) {
                LogUtil.d(TAG, "TT Ad error " + s);
                mHasLoaded = true;
                showToast(s);
                startGameCenterActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                mHasLoaded = true;
                LogUtil.d(TAG, "TT Ad 开屏广告加载超时");
                startGameCenterActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtil.d(TAG, "TT Ad 开屏广告请求成功");
                mHasLoaded = true;
                // After this, only the interaction callbacks below call startGameCenterActivity on
                // the TT path.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                if (null != mBottomLay) {
                    mBottomLay.setVisibility(View.VISIBLE);
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Clearing first leaves the new splash view as the container's only child.
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.d(TAG, "TT Ad 开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (null != mBottomLay) {
                            mBottomLay.setVisibility(View.VISIBLE);
                        }
                        LogUtil.d(TAG, "TT Ad 开屏广告展示");

                    }

                    // Skip and countdown end are the ways out after a TT ad is shown; a click only
                    // logs.
                    @Override
                    public void onAdSkip() {
                        LogUtil.d(TAG, "TT Ad 开屏广告跳过");
                        startGameCenterActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtil.d(TAG, "TT Ad 开屏广告倒计时结束");
                        startGameCenterActivity();
                    }
                });

            }
        }, 3600);
    }

    /**
     * The SDK draws into mSplashContainer itself. The final 3600 is its load limit, matching the
     * constructor's fallback delay.
     */
    private void loadTXSplashAd() {
        mTXSplashAD = new SplashAD(mActivity, mSplashContainer, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtil.d(TAG, "TX Ad onADDismissed ");
                startGameCenterActivity();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Setting the flag before the jump means a fallback message still queued is
                // ignored by handleMsg.
                mHasLoaded = true;
                startGameCenterActivity();
                LogUtil.d(TAG, "TX Ad onNoAD message = " + adError.getErrorMsg() + " code = " + adError.getErrorCode());
            }

            @Override
            public void onADPresent() {
                if (null != mBottomLay) {
                    mBottomLay.setVisibility(View.VISIBLE);
                }
                mHasLoaded = true;
                LogUtil.d(TAG, "TX Ad onADPresent ");
                // Once the ad is up, the fallback is cancelled, and onADDismissed becomes the way
                // out; that callback does not touch mHasLoaded.
                mHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onADClicked() {
                LogUtil.d(TAG, "TX Ad onADClicked ");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                LogUtil.d(TAG, "TX Ad onADTick millisUntilFinished = " + millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                LogUtil.d(TAG, "TX Ad onADExposure ");
            }
        }, 3600);
    }


    private void showToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Every exit path ends here; finishing the activity keeps the splash off the back stack. Once
     * the activity is finishing, a later call (a late SDK callback after the timeout, say) does
     * nothing.
     */
    private void startGameCenterActivity() {
        if (mActivity.isFinishing()) {
            return;
        }
        // Hides the bottom layout that was made visible for the ad.
        if (null != mBottomLay) {
            mBottomLay.setVisibility(View.INVISIBLE);
        }
        Intent intent = new Intent(mActivity, GamesCenterActivity.class);
        mActivity.startActivity(intent);
        mSplashContainer.removeAllViews();
        mActivity.finish();

    }

    @Override
    public void handleMsg(Message msg) {
        // Only message 1000, the constructor's fallback, is handled, and it is dropped once any ad
        // callback has set mHasLoaded.
        if (msg.what == 1000 && !mHasLoaded) {
            LogUtil.d(TAG, "广告已超时，跳到主页面");
            startGameCenterActivity();
        }
    }


    /**
     * onResume calls this only while canJumpImmediately is true, so from there it always jumps.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            startGameCenterActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    public View getView() {
        return null;
    }
}
