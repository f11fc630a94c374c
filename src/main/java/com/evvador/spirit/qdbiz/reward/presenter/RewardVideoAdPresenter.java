/*
 * Loads a reward video through the TTAdNative SDK, plays it in the given activity, and reports
 * task completion through DoTaskModel when playback ends. The loaded ad is kept in
 * mttRewardVideoAd. showRewardVideo plays it at once if present; otherwise it sets mShowWhenLoaded
 * and requests a load, so the load callback plays it. The interaction callbacks keep
 * mHasShowVideoAd in step with playback and finish the activity on close, while the download
 * callbacks show toasts. onDestroy tears down the task model, clears the ad layout and drops the
 * native loaders.
 */
package com.evvador.spirit.qdbiz.reward.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evvador.spirit.ad.manager.TTAdManagerHolder;
import com.evvador.spirit.gold.DoTaskModel;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.utils.LogUtil;

import unnamed.AppContextUtil;
import unnamed.ToastHelper;

public class RewardVideoAdPresenter {
    /**
     * Used only as a log tag.
     */
    private String TAG = RewardVideoAdPresenter.class.getSimpleName();
    private TTAdNative mTTAdNative;
    private TTAdNative mTTRewardAdNative;
    private Activity mActivity;
    /**
     * This flag is public. It is true from onAdShow until the video closes, completes or errors.
     */
    public boolean mHasShowVideoAd = false;

    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Limits the downloading toast to once per download run; onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;
    private DoTaskModel mDoTaskModel;
    private FrameLayout mAdLayout;

    /**
     * When needLoad is true, an ad is requested at once with orientation 1 but not shown. The
     * reportListener is handed to DoTaskModel, so report results go to the caller.
     */
    public RewardVideoAdPresenter(Activity activity, FrameLayout adLayout, boolean needLoad, ReportListener reportListener) {
        mActivity = activity;
        this.mAdLayout = adLayout;
        mDoTaskModel = new DoTaskModel(reportListener, "18");
        if (needLoad) {
            loadRewardVideoAd(1);
        }
    }

    /**
     * 加载广告
     */
    public void loadRewardVideoAd(int orientation) {
        // Each call creates a new loader and overwrites mTTRewardAdNative. Callbacks of earlier
        // requests still run and can still replace the stored ad.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);

        //创建TTAdNative对象
        mTTRewardAdNative = ttAdManager.createAdNative(AppContextUtil.getContext());
        //创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(mCoinCount)  //奖励的数量
                .setUserID(mUserId)//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation) //期望视频的播放方向
                .build();

        //请求广告
        mTTRewardAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged. mShowWhenLoaded stays set, so a later successful load
                // will still show its ad.
                LogUtil.d("TTAdNative", "error code = " + code + " message = " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.d(TAG, "rewardVideoAd loaded");
                // Replaces any earlier ad, so showRewardVideo always plays the most recently
                // loaded one.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        mHasShowVideoAd = true;
                        LogUtil.d(TAG, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.d("TTAdNative", "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the ad ends the host activity, so the activity lives only as
                        // long as one video.
                        mHasShowVideoAd = false;
                        LogUtil.d(TAG, "rewardVideoAd close");
                        if (mActivity != null) {
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        // The task is reported on each completion callback, not on reward
                        // verification.
                        mHasShowVideoAd = false;
                        if (mDoTaskModel != null) {
                            mDoTaskModel.report();
                        }
                        LogUtil.d(TAG, "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        mHasShowVideoAd = false;
                        LogUtil.d(TAG, "rewardVideoAd error");
                    }

                    // The verification result is only logged; the reward itself is driven by
                    // onVideoComplete.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogUtil.d(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);

                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.d(TAG, "rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The toast is shown only on the first progress callback of a download
                        // run.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            ToastHelper.showToastShort(mActivity, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastHelper.showToastShort(mActivity, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastHelper.showToastShort(mActivity, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        ToastHelper.showToastShort(mActivity, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        ToastHelper.showToastShort(mActivity, "安装完成，点击下载区域打开");
                    }
                });
                // The flag is cleared before showing, so only one ad plays per request. For
                // example, if the constructor's load and the load from showRewardVideo both
                // succeed, the first callback plays its ad and the second only replaces
                // mttRewardVideoAd.
                if (mShowWhenLoaded) {
                    mShowWhenLoaded = false;
                    mttRewardVideoAd.showRewardVideoAd(mActivity);
                }
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.d("TTAdNative", "rewardVideoAd video cached");
            }
        });

    }

    /**
     * Set only by showRewardVideo when no ad is loaded; read and cleared only in the load
     * callback.
     */
    private boolean mShowWhenLoaded;

    /**
     * A loaded ad is shown immediately. Otherwise a new load is started with orientation 1, and
     * the ad plays when it arrives.
     */
    public void showRewardVideo() {
        if (null != mttRewardVideoAd) {
            mttRewardVideoAd.showRewardVideoAd(mActivity);
        } else {
            mShowWhenLoaded = true;
            loadRewardVideoAd(1);
        }
    }

    /**
     * 激励视频相关的参数
     */
    private String mUserId;
    /**
     * Both fields are copied into the AdSlot each time an ad is loaded.
     */
    private int mCoinCount;

    /**
     * Removing the layout's views and nulling the loaders here does not affect an ad that is
     * already playing, since the SDK shows it in the activity.
     */
    public void onDestroy() {
        if (null != mDoTaskModel) {
            mDoTaskModel.onDestroy();
        }
        if (null != mAdLayout) {
            mAdLayout.removeAllViews();
        }
        if (null != mTTAdNative) {
            mTTAdNative = null;
        }
        if (null != mTTRewardAdNative) {
            mTTRewardAdNative = null;
        }
    }

    /**
     * Returns null; the lifecycle hooks below do nothing.
     */
    public View getView() {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onPause() {

    }

    public void onResume() {

    }


}
