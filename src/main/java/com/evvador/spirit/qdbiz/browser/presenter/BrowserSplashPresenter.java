/*
 * Runs the splash screen: it picks an ad SDK at construction, shows a splash ad in the given
 * container, and leaves by starting BrowserStandardActivity and finishing the host activity. A
 * WeakHandler message posted 3600 ms after construction is the fallback; it opens the browser
 * unless an SDK callback has set mHasLoaded. When an ad loads or presents, that message is
 * removed, and the ad's own skip, countdown end or dismissal decides when to leave. Callers
 * construct it, then call checkAndRequestPermission or loadSplashAd, and forward onResume,
 * onPause, onStop and onDestroy from the activity.
 */
package com.evvador.spirit.qdbiz.browser.presenter;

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
import com.evvador.spirit.qdbiz.browser.activity.BrowserStandardActivity;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.utils.MathRandom;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeakHandler;

public class BrowserSplashPresenter implements WeakHandler.IHandler {

    /**
     * Delivers delayed messages back to handleMsg through the IHandler interface this class
     * implements.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    /**
     * 开屏广告加载后容器
     */
    private FrameLayout mSplashContainer;
    private RelativeLayout mBottomLay;
    private FragmentActivity mActivity;
    private SplashAD mTXSplashAD;
    private TTAdNative mTTAdNative;

    /**
     * Set by the load outcomes of both SDKs, success or failure, and read by the timeout so it
     * does not open the browser again.
     */
    private boolean mHasLoaded;
    private String TAG = "BrowserSplash";
    /**
     * False until the first onResume; onPause clears it again.
     */
    private boolean canJumpImmediately = false;
    /**
     * 是否强制跳转到主页面
     */
    private boolean mForceGoMain;

    /**
     * Overwritten in the constructor by MathRandom.PercentageRandom(), so the initial 2 never
     * takes effect.
     */
    private int mAdSdkType = 2;
    /**
     * 不同的广告SDK类型
     */
    private final int AD_SDK_TYPE_TT = 1;
    private final int AD_SDK_TYPE_BD = 2;
    private final int AD_SDK_TYPE_TX = 3;



    public BrowserSplashPresenter(FragmentActivity activity, FrameLayout splashContainer,
                                  RelativeLayout bottomLay) {
        mActivity  = activity;

        // Any value other than 1, 2 or 3 makes loadSplashAd request nothing, leaving the 3600 ms
        // timeout to open the browser.
        mAdSdkType = MathRandom.PercentageRandom();
        mBottomLay = bottomLay;
        mSplashContainer = splashContainer;
        // timeout message: jump to the browser if no ad has loaded by then
        mHandler.sendEmptyMessageDelayed(1000, 3600);
    }

    public void loadSplashAd() {
        switch (mAdSdkType) {
            // Types 1 and 2 both request the TT splash ad; only type 3 uses the TX SDK.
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
        // mForceGoMain is set by onStop, so returning to a stopped splash screen cancels the
        // pending timeout and leaves navigation to the ad callbacks.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // True only if an earlier onResume was not followed by onPause; the first resume merely
        // arms the flag.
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

    /**
     * 申请部分系统权限
     */
    @TargetApi(23)
    public void checkAndRequestPermission() {
        // Collects only those of the three permissions that are not yet granted.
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
            // With nothing missing the ad is requested at once; otherwise permissions are
            // requested with request code 1000 and this method loads no ad.
            loadSplashAd();
        } else {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Activity.requestPermissions exists only from API 23, which matches the
            // @TargetApi(23) on this method.
            mActivity.requestPermissions(requestPermissions, 1000);
        }
    }

    /**
     * Loads a TT splash ad with a 3600 ms load timeout, the same span as the handler fallback;
     * errors, load timeouts, skips and countdown ends all lead to startBrowserActivity.
     */
    private void loadTTSplashAd() {
        //step2:创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG,"TT Ad error "+message);
                // Setting mHasLoaded keeps the still-queued timeout message from opening the
                // browser a second time.
                mHasLoaded = true;
                // The SDK's error message is shown to the user before leaving.
                showToast(message);
                startBrowserActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                mHasLoaded = true;
                LogUtil.d(TAG,"TT Ad 开屏广告加载超时");
                startBrowserActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtil.d(TAG,"TT Ad 开屏广告请求成功");
                mHasLoaded = true;
                // A loaded ad cancels the fallback timeout; from here the skip and countdown-end
                // callbacks are what open the browser.
                mHandler.removeCallbacksAndMessages(null);
                // A null ad returns after the timeout was already removed, so nothing in this
                // callback opens the browser for it.
                if (ad == null) {
                    return;
                }
                if (mBottomLay != null) {
                    mBottomLay.setVisibility(View.VISIBLE);
                }
                //获取SplashView
                View view = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.removeAllViews();
                // The container is cleared just before this, so it holds only this splash view.
                mSplashContainer.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.d(TAG,"TT Ad 开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (mBottomLay != null) {
                            mBottomLay.setVisibility(View.VISIBLE);
                        }
                        LogUtil.d(TAG,"TT Ad 开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtil.d(TAG,"TT Ad 开屏广告跳过");
                        startBrowserActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtil.d(TAG,"TT Ad 开屏广告倒计时结束");
                        startBrowserActivity();
                    }
                });
            }
        }, 3600);
    }


    private void loadTXSplashAd() {
        /*
         * @param  appId 应用 ID.
         * @param  posId 广告位 ID.
         * @param  adListener 广告状态监听器
         * @param fetchDelay 拉取广告的超时时长
         */
        mTXSplashAD = new SplashAD(mActivity, mSplashContainer, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtil.d(TAG,"TX Ad onADDismissed ");
                // Dismissal opens the browser without touching mHasLoaded; a timeout still queued
                // would call startBrowserActivity and find the activity already finishing.
                startBrowserActivity();
            }

            @Override
            public void onNoAD(AdError error) {
                mHasLoaded = true;
                startBrowserActivity();
                LogUtil.d(TAG,"TX Ad onNoAD message = "+error.getErrorMsg()+" code = "+error.getErrorCode());
            }

            @Override
            public void onADPresent() {
                mHasLoaded = true;
                LogUtil.d(TAG,"TX Ad onADPresent ");
                // Presentation cancels the fallback timeout, as onSplashAdLoad does on the TT
                // path.
                mHandler.removeCallbacksAndMessages(null);
                if (mBottomLay != null) {
                    mBottomLay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onADClicked() {
                LogUtil.d(TAG,"TX Ad onADClicked ");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                LogUtil.d(TAG,"TX Ad onADTick millisUntilFinished = "+millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                LogUtil.d(TAG,"TX Ad onADExposure ");
            }

        }, 3600);
    }

    private void showToast(String error){
        Toast.makeText(mActivity,error, Toast.LENGTH_LONG).show();
    }

    /**
     * 启动主界面. Once the activity is finishing, a later call (a late SDK callback after the
     * timeout, say) does nothing.
     */
    private void startBrowserActivity() {
        if (mActivity.isFinishing()) {
            return;
        }
        if (mBottomLay != null){
            // Hides the bottom bar that is made VISIBLE when an ad loads or shows.
            mBottomLay.setVisibility(View.INVISIBLE);
        }
        Intent intent = new Intent(mActivity, BrowserStandardActivity.class);
        mActivity.startActivity(intent);
        mSplashContainer.removeAllViews();
        mActivity.finish();
    }

    /**
     * 处理handler回调
     *
     * @param msg
     */
    @Override
    public void handleMsg(Message msg) {
        // Only message 1000, the constructor's timeout, is handled; the mHasLoaded check skips the
        // jump once an SDK callback has settled the outcome.
        switch (msg.what) {
            case 1000:
                // 已超时，跳到主页面
                if (!mHasLoaded) {
                    LogUtil.d(TAG,"广告已超时，跳到主页面");
                    startBrowserActivity();
                }
                break;
        }

    }

    /**
     * Starts the browser when the flag is already set; otherwise arms it so the next call does.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            startBrowserActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    public void onCreate(Bundle savedInstanceState){

    }
    public void onDestroy(){
        // Removes the pending timeout so it cannot start the browser after the host is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
    public View getView(){
        return null;
    };
}
