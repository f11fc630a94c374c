/*
 * Loads ads from two SDKs for an Activity: banner-style feed ads placed into a caller's
 * FrameLayout, plus TT reward and full-screen video ads. loadBannerAd picks the SDK from
 * mAdSdkType, sending types 1 and 2 to the TT express feed path and type 3 to the TX native
 * express path; each path replaces whatever ad the layout held with the newly rendered one. Reward
 * video is two-step: showRewardVideo raises mRewardVideoNotLoad before loading, so the
 * asynchronous load callback shows the ad at once and reports the outcome through
 * VideoPlayCallback. Current ads and ad clients live in fields, and destroy() releases the feed
 * ads and drops the clients so later loads recreate them.
 */
package com.evvador.spirit.qdbiz.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evvador.spirit.ad.manager.TTAdManagerHolder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextUtil;
import unnamed.ToastHelper;

public class TTAdUtil {
    /**
     * Set by showRewardVideo and cleared by onError or by the load callback; while true, the next
     * onRewardVideoAdLoad shows the ad immediately instead of only storing it.
     */
    private boolean mRewardVideoNotLoad;
    private String TAG = "TTAdUtil";
    /**
     * Sent with mUserId in every reward AdSlot as reward amount and user id; nothing in this class
     * changes either value.
     */
    private int mCoinCount = 1;
    private String mUserId = "1";
    /**
     * Rebuilt on every loadRewardVideoAd call, unlike mTTAdNative, which is created lazily and
     * then reused.
     */
    private TTAdNative mTTRewardAdNative;
    /**
     * Shared by the feed and full-screen paths; created on first use, set to null by destroy() and
     * recreated by the next load.
     */
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Holds only the ads of the latest TT feed load, so they can be destroyed when a newer load
     * replaces them or in destroy().
     */
    private List<TTNativeExpressAd> mFeedAdData = new ArrayList<>();
    /**
     * True from onAdShow until close, completion or video error, so a caller can read whether a
     * reward video is currently on screen.
     */
    public boolean mHasShowVideoAd = false;
    /**
     * Limits the download-active toast to one per stretch of downloading; onIdle resets it so a
     * later download shows it again.
     */
    private boolean mHasShowDownloadActive = false;
    private TTFullScreenVideoAd mttFullVideoAd;

    /**
     * success is true only from onVideoComplete. Close, video error and a failed load report false.
     */
    public interface VideoPlayCallback {
        void complete(boolean success);
    }

    /**
     * With the value 2 the switch in loadBannerAd falls through from the BD case into the TT case,
     * so banners come from loadTTFeedAd; a value other than 1, 2 or 3 loads nothing.
     */
    private int mAdSdkType = 2;

    private final int AD_SDK_TYPE_TT = 1;
    private final int AD_SDK_TYPE_BD = 2;
    private final int AD_SDK_TYPE_TX = 3;

    /**
     * 加载banner广告，可根据需求调整不同样式
     */
    public void loadBannerAd(FrameLayout adLayout, Activity activity) {
        // Returns before any load when the activity is gone, because both paths hand it to the
        // SDKs for permissions or view creation.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        switch (mAdSdkType) {
            case AD_SDK_TYPE_TT:
            case AD_SDK_TYPE_BD: {
                loadTTFeedAd(adLayout, activity);
                break;
            }

            case AD_SDK_TYPE_TX: {
                loadTXFeedAd(adLayout, activity);
                break;
            }
        }
    }

    /**
     * order goes straight to setOrientation. If this is called directly while mRewardVideoNotLoad
     * is false, the loaded ad is stored in mttRewardVideoAd but nothing here shows it, and
     * playOver is only called on a load error.
     */
    public void loadRewardVideoAd(int order, VideoPlayCallback playOver, Activity activity) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
        mTTRewardAdNative = ttAdManager.createAdNative(AppContextUtil.getContext());

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_REWARD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(mCoinCount)   //奖励的数量
                .setUserID(mUserId)//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(order) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //step5:请求广告
        mTTRewardAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.d("TTAdNative", "error code = " + code + " message = " + message);
                // Clearing the flag on failure means a later direct call to loadRewardVideoAd will
                // store its ad without showing it.
                mRewardVideoNotLoad = false;
                if (null != playOver) {
                    playOver.complete(false);
                }
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                LogUtil.d("TTAdNative", ("rewardVideoAd video cached"));
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.d(TAG, "rewardVideoAd loaded");
                mttRewardVideoAd = ad;
                // The interaction listener is attached before the possible show below, so onAdShow
                // and the close and completion callbacks reach playOver.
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
                        // Close, completion and video error each call playOver on their own, so a
                        // callback can receive more than one call for one showing if the SDK fires
                        // more than one of these events.
                        mHasShowVideoAd = false;
                        LogUtil.d(TAG, "rewardVideoAd close");
                        if (null != playOver) {
                            playOver.complete(false);
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        mHasShowVideoAd = false;
                        LogUtil.d(TAG, "rewardVideoAd complete");
                        if (null != playOver) {
                            playOver.complete(true);
                        }
                    }

                    @Override
                    public void onVideoError() {
                        mHasShowVideoAd = false;
                        LogUtil.d(TAG, "rewardVideoAd error");
                        if (null != playOver) {
                            playOver.complete(false);
                        }
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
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
                        // Only the first progress event after idle shows a toast; later progress
                        // events for the same download are silent.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            ToastHelper.showToastShort(activity, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastHelper.showToastShort(activity, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastHelper.showToastShort(activity, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        ToastHelper.showToastShort(activity, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        ToastHelper.showToastShort(activity, "安装完成，点击下载区域打开");
                    }
                });

                // The flag is checked and cleared together so the ad is shown once; for example
                // showRewardVideo(cb, act) sets it, loads with orientation 1, and plays as soon as
                // this callback arrives.
                if (mRewardVideoNotLoad) {
                    mRewardVideoNotLoad = false;
                    mttRewardVideoAd.showRewardVideoAd(activity);
                }
            }
        });
    }

    /**
     * Loading is asynchronous and the ad can only be shown from the load callback, so the flag
     * must be set before loadRewardVideoAd starts; orientation is always 1 here.
     */
    public void showRewardVideo(VideoPlayCallback playOver, Activity activity) {
        mRewardVideoNotLoad = true;
        loadRewardVideoAd(1, playOver, activity);
    }

    /**
     * The TX view currently on screen; onADLoaded destroys the previous one before replacing it,
     * and destroy() releases the current one.
     */
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;
    /**
     * A new NativeExpressAD is built on every call, and its listener captures adLayout, so the
     * loaded ad lands in the layout passed to that call.
     */
    public void loadTXFeedAd(FrameLayout adLayout, Activity activity) {
        // 广通通NativeExpressAdView数量范围为1~3。设置广告Size
        nativeExpressAD = new NativeExpressAD(activity, getMyADSize(),
            "YOUR_TX_APP_ID", "YOUR_TX_BANNER_POS_ID",
            new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.w(TAG, "TX AdError  message = " + adError.getErrorMsg() + " code = " + adError.getErrorCode());
                }

                /**
                 * 模板广告加载成功的回调。
                 * 每个NativeExpressADView对象代表一个模板广告，这里只展示列表中的第一个。
                 */
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    LogUtil.w(TAG, "TX AdError  list size  = " + adList.size());
                    // Only one view reference is kept, so the old view has to be destroyed before
                    // the reference is overwritten, or it would never be released.
                    if (nativeExpressADView != null) {
                        nativeExpressADView.destroy();
                    }
                    // The layout is made visible and emptied first, so after addView it holds only
                    // the new ad.
                    if (adLayout.getVisibility() != View.VISIBLE) {
                        adLayout.setVisibility(View.VISIBLE);
                    }

                    if (adLayout.getChildCount() > 0){
                        adLayout.removeAllViews();
                    }

                    // Only the first ad in the list is shown; loadAD(1) below asks for a single
                    // ad.
                    nativeExpressADView = adList.get(0);
                    LogUtil.w(TAG, "TX onADLoaded, video info: " + getAdInfo(nativeExpressADView));
                    // 广告可见才会产生曝光，否则将无法产生收益。
                    if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                        nativeExpressADView.setMediaListener(mediaListener);
                    }
                    // render() is called after addView, with the view already inside the layout.
                    adLayout.addView(nativeExpressADView);

                    // 当调用render时，开始进行视频资源的加载
                    nativeExpressADView.render();
                }

                // 渲染失败
                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    LogUtil.i(TAG, "TX onRenderFail");
                }

                // 渲染成功
                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    LogUtil.i(TAG, "TX onRenderSuccess");
                }
                /** 广告曝光时调用*/
                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    LogUtil.i(TAG, "TX onADExposure");
                }

                /** 广告被点击时调用*/
                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    LogUtil.i(TAG, "TX onADClicked");
                }

                /** 关闭广告*/
                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    LogUtil.i(TAG, "TX onADClosed");
                    // 释放资源
                    if (adLayout != null && adLayout.getChildCount() > 0) {
                        adLayout.removeAllViews();
                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    LogUtil.i(TAG, "TX onADLeftApplication");
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                    LogUtil.i(TAG, "TX onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                    LogUtil.i(TAG, "TX onADCloseOverlay");
                }
            });

        // Video options and the duration limit are set on the loader before loadAD is called, so
        // they apply to this request.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
            .setAutoPlayPolicy(0) // 设置什么网络环境下可以自动播放视频
            .setAutoPlayMuted(true) // 设置自动播放视频时，是否静音
            .build());

        nativeExpressAD.setMaxVideoDuration(20);
        // Requests one ad, matching the single view that onADLoaded shows.
        nativeExpressAD.loadAD(1);
    }

    private ADSize getMyADSize() {
        // 这里myAdSize的宽度使用-1或者-2,指代使用屏幕宽度或者自适应wrap_content。
        // 如果是-2,自适应的宽度，最终的大小会在回调onADLoaded里面返回
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * One listener instance serves every TX video ad this object loads; each callback only logs,
     * reading player state through getVideoInfo.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        // 视频初始化完成
        @Override
        public void onVideoInit(NativeExpressADView adView) {
            // getProperty can yield null; getVideoInfo then returns null, and string concatenation
            // logs it as the text null.
            LogUtil.i(TAG, "TX onVideoInit: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        // 视频加载中
        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            LogUtil.i(TAG, "TX onVideoLoading");
        }

        // 视频加载完成
        @Override
        public void onVideoReady(NativeExpressADView adView, long videoDuration) {
            LogUtil.i(TAG, "TX onVideoReady");
        }

        // 视频开始播放
        @Override
        public void onVideoStart(NativeExpressADView adView) {
            LogUtil.i(TAG, "TX onVideoStart: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        // 视频暂停播放
        @Override
        public void onVideoPause(NativeExpressADView adView) {
            LogUtil.i(TAG, "TX onVideoPause: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        // 视频播放完成
        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            LogUtil.i(TAG, "TX onVideoComplete: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        // 视频播放错误
        @Override
        public void onVideoError(NativeExpressADView adView, AdError error) {
            LogUtil.i(TAG, "TX onVideoError");
        }

        // 视频页面打开
        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            LogUtil.i(TAG, "TX onVideoPageOpen");
        }

        // 视频页面关闭
        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            LogUtil.i(TAG, "TX onVideoPageClose");
        }
    };

    /**
     * Builds text such as title:A,desc:B,patternType:P and adds a video info suffix only for
     * NATIVE_VIDEO ads; it returns null when no data is bound, which the log line prints as null.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoSb = new StringBuilder();
            infoSb.append("title:").append(adData.getTitle()).append(",");
            infoSb.append("desc:").append(adData.getDesc()).append(",");
            infoSb.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoSb.append(", video info: ")
                        .append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infoSb.toString();
        }
        return null;
    }

    /**
     * For a player reporting state 1, duration 15000 and position 3000 this returns
     * {state:1,duration:15000,position:3000}; a null player gives null.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{" + "state:" + videoPlayer.getVideoState() + ","
                        + "duration:" + videoPlayer.getDuration() + ","
                        + "position:" + videoPlayer.getCurrentPosition() + "}";
        }

        return null;
    }

    /**
     * Reuses mTTAdNative across calls and only creates it when absent, for example after
     * destroy(); every successful load goes through bindAdListener, which replaces the previous
     * feed ads.
     */
    public void loadTTFeedAd(FrameLayout adLayout, Activity activity) {
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        if (mTTAdNative == null) {
            mTTAdNative = ttAdManager.createAdNative(AppContextUtil.getContext());
        }

        //step3:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_FEED_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(320, 0)
                .setAdCount(1)                       //请求广告数量为1到3条
                .build();

        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged; the layout keeps whatever ad it already shows.
                LogUtil.w(TAG, "TTFeed AdError  message = " + message + " code = " + code);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves mFeedAdData and the layout untouched, so the
                // previous ad stays on screen.
                if (ads == null || ads.isEmpty()) {
                    LogUtil.w(TAG, "TTFeed on FeedAdLoaded: ad is null! ");
                    return;
                }

                bindAdListener(ads, adLayout);
            }
        });
    }

    /**
     * Each ad renders asynchronously, and its view is attached to adLayout only from
     * onRenderSuccess.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads, FrameLayout adLayout) {
        // The ads of an earlier load are replaced by these, so they are released first.
        for (TTNativeExpressAd old : mFeedAdData) {
            old.destroy();
        }
        mFeedAdData.clear();
        for (TTNativeExpressAd ad : ads) {
            // A null entry ends the whole method: ads before it are kept and rendering, while
            // later ones are neither stored nor rendered.
            if (ad == null) {
                return;
            }
            // Every ad of this load is kept here so destroy() or the next load can release it,
            // including ads whose view was never attached.
            mFeedAdData.add(ad);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    LogUtil.w(TAG, "TTFeed onAdClicked ");
                }

                @Override
                public void onAdShow(View view, int type) {
                    LogUtil.w(TAG, "TTFeed onAdShow ");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    LogUtil.w(TAG, "TTFeed onRenderFail msg = " + msg + " code = " + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    LogUtil.w(TAG, "TTFeed onRenderSuccess width = " + width + " height = " + height);
                    if (view == null) {
                        return;
                    }

                    // A view that already has a parent is not added again; otherwise the layout is
                    // emptied first, so with several ads the last one to render is the one shown.
                    if (view != null && view.getParent() == null) {
                        adLayout.removeAllViews();
                        adLayout.addView(view);
                    }
                }
            });

            // render() comes after the listener is set, so onRenderSuccess and onRenderFail reach
            // it.
            ad.render();
        }
    }

    /**
     * Unlike the reward path, this reuses the shared mTTAdNative and always shows the ad as soon
     * as it loads; codeId and order come straight from the caller.
     */
    private void loadFullScreenVideoAd(Activity activity, String codeId, int order) {

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(order) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        if (mTTAdNative == null) {
            mTTAdNative = ttAdManager.createAdNative(AppContextUtil.getContext());
        }

        //step5:请求广告，调用请求广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // A failed load is ignored here, so nothing is shown and the caller gets no signal.
            @Override
            public void onError(int code, String message) {

            }

            //视频广告加载后的视频文件资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {

            }

            //视频广告素材加载完毕，比如视频url等，在此回调后，可以播放在线视频
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The loaded ad overwrites any previous one in mttFullVideoAd.
                mttFullVideoAd = ad;
                // Every interaction callback is empty, so showing, closing and completion have no
                // effect beyond the SDK's own handling.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                // Shown immediately with the activity captured when the load started.
                mttFullVideoAd.showFullScreenVideoAd(activity);
            }
        });
    }

    /**
     * Delegates to loadFullScreenVideoAd, which loads and shows in one asynchronous step.
     */
    public void showFullScreenVideo(Activity activity, String codeId, int order) {
        loadFullScreenVideoAd(activity, codeId, order);
    }

    /**
     * Releases the TX view and the TT feed ads and drops both TTAdNative clients, so a later
     * loadTTFeedAd or loadFullScreenVideoAd creates a new client.
     */
    public void destroy() {
        // The TX view is destroyed but the field is kept, so a later onADLoaded will call destroy
        // on it again before replacing it.
        if (null != nativeExpressADView) {
            nativeExpressADView.destroy();
        }

        if (mTTAdNative != null) {
            mTTAdNative = null;
        }

        if (mTTRewardAdNative != null) {
            mTTRewardAdNative = null;
        }

        // Each stored feed ad is destroyed and the list is emptied, so a later bindAdListener has
        // nothing left to release.
        if (mFeedAdData!= null) {
            for (TTNativeExpressAd ad: mFeedAdData) {
                if (ad != null) {
                    ad.destroy();
                }
            }
            mFeedAdData.clear();
        }
    }

}
