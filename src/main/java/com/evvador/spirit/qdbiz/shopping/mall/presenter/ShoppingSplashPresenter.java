/*
 * Runs a splash screen that shows one third-party splash ad, then opens
 * ShoppingMallBrowserActivity and finishes the host activity. The constructor picks the ad
 * provider from MathRandom.PercentageRandom() and arms a 3600 ms fallback message. loadSplashAd
 * starts the chosen SDK, either when called directly or through checkAndRequestPermission. SDK
 * callbacks set mHasLoaded and, once an ad is on screen, cancel the fallback. Skip, end of
 * countdown, dismissal, errors and the fallback all leave through startBrowserActivity, so the
 * host activity must forward its lifecycle calls to keep the fallback and jump flags consistent.
 */
package com.evvador.spirit.qdbiz.shopping.mall.presenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.evvador.spirit.qdbiz.shopping.mall.ShoppingMallBrowserActivity;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.utils.MathRandom;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeakHandler;

public class ShoppingSplashPresenter implements WeakHandler.IHandler {
    private FragmentActivity mActivity;
    /**
     * Set by SDK outcomes such as an error, a timeout, no ad, an ad loaded or an ad presented.
     * Once it is true, the fallback message in handleMsg does nothing.
     */
    private boolean mHasLoaded;
    /**
     * Delivers messages to handleMsg through WeakHandler, and holds the pending fallback message
     * whose what is 1000.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private String TAG = "BrowserSplash";
    /**
     * True from an onResume until the next onPause; onResume jumps to the browser only if it is
     * already true on entry.
     */
    private boolean canJumpImmediately = false;
    private int mAdSdkType = 2;
    private final int AD_SDK_TYPE_TT = 1;
    private final int AD_SDK_TYPE_BD = 2;
    private final int AD_SDK_TYPE_TX = 3;

    private TTAdNative mTTAdNative;

    private FrameLayout mSplashContainer;
    private RelativeLayout mBottomLay;
    private SplashAD mTXSplashAD;
    /**
     * 是否强制跳转到主页面
     */
    private boolean mForceGoMain;

    public ShoppingSplashPresenter(FragmentActivity activity,
            FrameLayout splashLayout,
            RelativeLayout bottomLayout) {
        mActivity = activity;
        // 获取随机数
        mAdSdkType = MathRandom.PercentageRandom();
        mBottomLay = bottomLayout;
        mSplashContainer = splashLayout;
        // Fallback: if no SDK reports back within 3600 ms, handleMsg (what = 1000) opens the
        // browser. It is armed here, before any load starts, so it also covers a provider that
        // never calls back.
        mHandler.sendEmptyMessageDelayed(1000, 3600);
    }

    public View getView() {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {

    }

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
            // Any other type requests no ad at all, so the 3600 ms fallback message is what ends
            // the splash.
            default:
                break;
        }
    }

    public void onResume() {
        // After onStop, returning to the screen removes the pending fallback message, so from then
        // on only the ad callbacks can end the screen.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // onPause clears the flag, so this jump happens only when onResume runs twice with no
        // onPause between them; a first onResume just sets the flag.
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
        mHandler.removeCallbacksAndMessages(null);
    }

    @TargetApi(23)
    public void checkAndRequestPermission() {
        // Collects each of the three permissions not yet granted. requestPermissions needs API 23,
        // hence @TargetApi.
        List<String> lackedPermission = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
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

    private void loadTTSplashAd() {
        // 1.创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        // 2. 创建广告请求参数 AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("821654202")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // 3. 拉取广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // 请求广告失败的回调
            @MainThread
            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "TT Ad error " + message);
                // Marks the outcome so the fallback does nothing, shows the SDK message as a
                // toast, and leaves at once.
                mHasLoaded = true;
                showToast(message);
                startBrowserActivity();
            }

            // 请求广告成功
            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtil.d(TAG, "TT Ad 开屏广告请求成功");
                mHasLoaded = true;
                // Cancels the fallback first, so a loaded ad is not cut off after 3600 ms; after
                // this only the ad's skip and countdown callbacks end the screen.
                mHandler.removeCallbacksAndMessages(null); //must
                if (ad == null) {
                    return;
                }

                if (mBottomLay != null) {
                    mBottomLay.setVisibility(View.VISIBLE);
                }

                View view = ad.getSplashView();
                // Clears the container first so the new splash view is the only child.
                mSplashContainer.removeAllViews();
                //将开屏广告容器添加到容器内
                mSplashContainer.addView(view);

                //设置开屏融合视频事件
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.d(TAG, "TT Ad 开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (mBottomLay != null) {
                            mBottomLay.setVisibility(View.VISIBLE);
                        }
                        LogUtil.d(TAG, "TT Ad 开屏广告展示");

                    }

                    @Override
                    public void onAdSkip() {
                        LogUtil.d(TAG, "TT Ad 开屏广告跳过");
                        startBrowserActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtil.d(TAG, "TT Ad 开屏广告倒计时结束");
                        startBrowserActivity();
                    }
                });
            }

            // 请求广告超时
            @MainThread
            @Override
            public void onTimeout() {
                mHasLoaded = true;
                LogUtil.d(TAG, "TT Ad 开屏广告加载超时");
                startBrowserActivity();
            }
        }, 3600);
    }

    private void loadTXSplashAd() {
        // The SDK is given the container directly and adds its own view; 3600 is passed as its
        // last argument, the same value as the fallback delay.
        mTXSplashAD = new SplashAD(mActivity, mSplashContainer, "1109470537", "9030779004047190", new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtil.d(TAG, "TX Ad onADDismissed ");
                startBrowserActivity();
            }

            @Override
            public void onNoAD(AdError error) {
                mHasLoaded = true;
                startBrowserActivity();

                // Logged after the jump, when the activity is already finishing.
                LogUtil.d(TAG, "TX Ad onNoAD message = " + error.getErrorMsg() + " code = " + error.getErrorCode());
            }

            @Override
            public void onADPresent() {
                if (mBottomLay != null) {
                    mBottomLay.setVisibility(View.VISIBLE);
                }
                mHasLoaded = true;
                LogUtil.d(TAG, "TX Ad onADPresent ");

                // As in the TT load path, once the ad is shown the fallback must not close it.
                mHandler.removeCallbacksAndMessages(null); //must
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

    private void showToast(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Common exit for every path: hide the bottom bar, open the browser, empty the container and
     * finish this activity. Once the activity is finishing, a later call (a late SDK callback after
     * the fallback, say) does nothing.
     */
    private void startBrowserActivity() {
        if (mActivity.isFinishing()) {
            return;
        }
        if (mBottomLay != null) {
            mBottomLay.setVisibility(View.INVISIBLE);
        }
        Intent intent = new Intent(mActivity, ShoppingMallBrowserActivity.class);
        mActivity.startActivity(intent);
        mSplashContainer.removeAllViews();
        mActivity.finish();
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 1000:
                // Fires 3600 ms after construction, and is skipped if any SDK callback has already
                // set mHasLoaded.
                if (!mHasLoaded) {
                    LogUtil.d(TAG, "广告已超时，跳到主页面");
                    startBrowserActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * onResume calls this only when the flag is already true, so from there it always opens the
     * browser. The else branch only arms the flag for a later call.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            startBrowserActivity();
        } else {
            canJumpImmediately = true;
        }
    }
}
