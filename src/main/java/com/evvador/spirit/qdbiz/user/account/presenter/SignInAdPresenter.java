/*
 * Picks one of two feed-ad SDKs at random to fill a banner container, and loads and shows a TT
 * rewarded video whose completion reports a doubled-gold record. The constructor fixes mAdSdkType
 * once. loadBannerAd then sends types 1 and 2 to loadTTFeedAd and type 3 to loadTXFeedAd, and each
 * of those renders one ad into mAdLayout in place of the previous one. showRewardVideo loads a new
 * rewarded ad and shows it as soon as it arrives, and onVideoComplete reports through the listener
 * and record id set beforehand. onDestroy releases the feed ads and the gold model held in fields.
 */
package com.evvador.spirit.qdbiz.user.account.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evvador.spirit.ad.manager.TTAdManagerHolder;
import com.evvador.spirit.gold.DoubleGoldModel;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.utils.LogUtil;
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
import unnamed.StatisticsReporter;
import unnamed.ToastHelper;

/**
 * @描述 签到广告
 */
public class SignInAdPresenter {
    private String TAG = "SignInAdPresenter";
    //穿山甲加载的信息流广告
    private List<TTNativeExpressAd> mFeedAdData = new ArrayList<>();
    //广点通加载信息流广告
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;

    //穿山甲加载Banner广告
    private TTAdNative mTTAdNative;

    /**
     * Passed to every DoubleGoldModel built here, either in setListener or in the fallback inside
     * onVideoComplete.
     */
    private ReportListener mListener;
    private TTAdNative mTTRewardAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private String mUserId;
    private int mCoinCount;
    private String mDoubleRecordId;
    private Activity mActivity;
    private FrameLayout mAdLayout;
    private DoubleGoldModel mDoubleGoldModel;
    /**
     * Lets the "downloading" toast appear once per download run; onIdle resets it so a later run
     * toasts again.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * True from the rewarded video's onAdShow until it closes, completes or errors, so callers can
     * tell whether a video is on screen.
     */
    public boolean mHasShowVideoAd = false;
    /**
     * The initial 2 is overwritten in the constructor before any load can read it.
     */
    private int mAdSdkType = 2;
    /**
     * These values match the entries pickAdSdkType draws from; loadBannerAd treats AD_SDK_TYPE_BD
     * exactly like AD_SDK_TYPE_TT.
     */
    private final int AD_SDK_TYPE_TT = 1;
    private final int AD_SDK_TYPE_BD = 2;
    private final int AD_SDK_TYPE_TX = 3;

    /**
     * The SDK type is chosen once here, so every loadBannerAd call on this instance uses the same
     * SDK.
     */
    public SignInAdPresenter(Activity activity, FrameLayout adLayout) {
        this.mActivity = activity;
        this.mAdLayout = adLayout;
        mAdSdkType = pickAdSdkType();
    }

    public View getView() {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    //加载Banner广告
    public void loadBannerAd() {
        // Nothing is loaded when the activity is finishing or destroyed, since both loaders pass
        // it to the SDK.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            switch (mAdSdkType) {
                // Types 1 and 2 both load the TT feed ad, so with pickAdSdkType's weights about 7
                // presenters in 10 use TT and 3 use TX.
                case AD_SDK_TYPE_TT:
                case AD_SDK_TYPE_BD:
                    loadTTFeedAd();
                    break;

                case AD_SDK_TYPE_TX:
                    loadTXFeedAd();
                    break;
            }
        }
    }

    /**
     * Each call creates a fresh TTAdNative and requests a new ad, and the ad is shown directly
     * from onRewardVideoAdLoad, so there is no separate show step; two calls request two ads.
     */
    public void loadRewardVideoAd(int orientation) {
        //创建TTAdNative对象
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
        mTTRewardAdNative = ttAdManager.createAdNative(AppContextUtil.getContext());
        // The slot takes mCoinCount as the reward amount and mUserId as the user id, read at the
        // moment of this call.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_REWARD_CODE_ID") //广告位id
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
                LogUtil.d("TTAdNative", "error code = " + code + " message = " + message);
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                LogUtil.d("TTAdNative", "rewardVideoAd video cached");
            }

            //视频广告素材加载完成
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.d(TAG, "rewardVideoAd loaded");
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
                        mHasShowVideoAd = false;
                        LogUtil.d(TAG, "rewardVideoAd close");
                    }

                    //视频播放完毕
                    @Override
                    public void onVideoComplete() {
                        mHasShowVideoAd = false;
                        LogUtil.d(TAG, "rewardVideoAd complete");
                        // The model is normally built by setListener; this fallback builds one
                        // with whatever mListener holds, possibly null, so completion can still
                        // report.
                        if (mDoubleGoldModel == null) {
                            mDoubleGoldModel = new DoubleGoldModel(mListener);
                            LogUtil.d(TAG, "rewardVideoAd new DoubleGoldModel mListener " + mListener);
                        }
                        // Reports the id from setDoubleRecordId; if it was never set, null is
                        // passed.
                        mDoubleGoldModel.report(mDoubleRecordId);
                        StatisticsReporter.getInstance().reportToUmengByType(mActivity, "count_double_gold");
                    }

                    @Override
                    public void onVideoError() {
                        mHasShowVideoAd = false;
                        LogUtil.d(TAG, "rewardVideoAd error");
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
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
                        // Example: three onDownloadActive calls in a row give one toast; after
                        // onIdle the next active call toasts again.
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
                // The ad can arrive after the user has left the screen; on a finishing or
                // destroyed activity showing is skipped and the loaded ad goes unused.
                if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                    mttRewardVideoAd.showRewardVideoAd(mActivity);
                }
            }
        });
    }

    public void showRewardVideo() {
        loadRewardVideoAd(1); // 竖屏
    }

    /**
     * Attached in onADLoaded only to video-pattern TX ads; every callback only logs, using
     * getVideoInfo for the player's state, duration and position.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            LogUtil.i(TAG, "TX onVideoInit: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            LogUtil.i(TAG, "TX onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            LogUtil.i(TAG, "TX onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            LogUtil.i(TAG, "TX onVideoStart: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            LogUtil.i(TAG, "TX onVideoPause: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            LogUtil.i(TAG, "TX onVideoComplete: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            LogUtil.i(TAG, "TX onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            LogUtil.i(TAG, "TX onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            LogUtil.i(TAG, "TX onVideoPageClose");
        }
    };

    /**
     * Each call builds a new NativeExpressAD for one full-width, auto-height express ad, replacing
     * the field; the listener places the loaded ad into mAdLayout.
     */
    public void loadTXFeedAd() {
        nativeExpressAD = new NativeExpressAD(mActivity, getMyADSize(), "YOUR_GDT_APP_ID",
                "YOUR_GDT_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                LogUtil.w(TAG, "TX AdError " + " message = " + error.getErrorMsg() + " code = " + error.getErrorCode());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                LogUtil.w(TAG, "TX AdError " + " list size " + " = " + adList.size());
                // The previous TX view is destroyed before the field is overwritten below, since
                // afterwards nothing would reach it to destroy it.
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                // Makes the container visible if it is not, then empties it so only the new ad
                // shows.
                if (mAdLayout.getVisibility() != View.VISIBLE) {
                    mAdLayout.setVisibility(View.VISIBLE);
                }
                if (mAdLayout.getChildCount() > 0) {
                    mAdLayout.removeAllViews();
                }
                // Only the first ad is used, matching loadAD(1); an empty list would make get(0)
                // throw IndexOutOfBoundsException.
                nativeExpressADView = adList.get(0);
                LogUtil.w(TAG, "TX onADLoaded, video info: " + getAdInfo(nativeExpressADView));
                // 视频类广告
                if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    nativeExpressADView.setMediaListener(mediaListener);
                }
                mAdLayout.addView(nativeExpressADView);
                // Rendering starts once the view is in the layout; the outcome arrives in
                // onRenderSuccess or onRenderFail, which only log.
                nativeExpressADView.render();

            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtil.i(TAG, "TX onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtil.i(TAG, "TX onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                LogUtil.i(TAG, "TX onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtil.i(TAG, "TX onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtil.i(TAG, "TX onADClosed");
                // Closing empties the container but leaves nativeExpressADView set, so the next
                // load or onDestroy still destroys it.
                if (mAdLayout != null && mAdLayout.getChildCount() > 0) {
                    mAdLayout.removeAllViews();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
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
        // Video ads autoplay muted under policy value 0, and setMaxVideoDuration(20) limits the
        // video length accepted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.setMaxVideoDuration(20);
        // Requests one ad; the result arrives in onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);
    }

    /**
     * The ad spans the full width and its height is left to the SDK.
     */
    private ADSize getMyADSize() {
        // 设置广告宽高
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * Returns null when the view has no bound data. Video state is added only for video ads.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoBuilder.append(", video info: ");
                AdData.VideoPlayer player = adData.getProperty(AdData.VideoPlayer.class);
                infoBuilder.append(getVideoInfo(player));
            }
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Returns null for a null player, which the callers' string concatenation prints as "null";
     * otherwise a string of the form {state:…,duration:…,position:…}.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration()
                    + ",position:" + videoPlayer.getCurrentPosition() + "}";
        }
        return null;
    }

    /**
     * Requests one TT express feed ad with accepted express size 320 by 0 and hands the result to
     * bindAdListener. The new TTAdNative is kept in mTTAdNative so onDestroy can drop it.
     */
    public void loadTTFeedAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(AppContextUtil.getContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
        //请求信息流广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_FEED_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(320, 0)
                .setAdCount(1) //请求广告数量
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.w(TAG, "TTFeed AdError " + " message = " + message + " code = " + code);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is logged and ignored, so the ads of the previous load stay
                // displayed and held.
                if (ads == null || ads.isEmpty()) {
                    LogUtil.w(TAG, "TTFeed on FeedAdLoaded: ad is null! ");
                    return;
                }
                bindAdListener(ads);
            }
        });
    }

    /**
     * Replaces the held feed ads with the new ones, sets a listener on each and renders it; a view
     * reaches mAdLayout only on render success.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        // The ads of an earlier load are replaced by these, so they are released first.
        for (TTNativeExpressAd old : mFeedAdData) {
            old.destroy();
        }
        mFeedAdData.clear();
        for (final TTNativeExpressAd element : ads) {
            // A null entry ends the whole loop: ads after it are neither kept nor rendered, while
            // those before it were already added and rendered.
            if (element == null) {
                return;
            }
            // Kept so onDestroy or the next load can release it.
            mFeedAdData.add(element);
            element.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                    LogUtil.w(TAG, "TTFeed onRenderFail " + "msg = " + msg + " code = " + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // 返回view的宽高
                    LogUtil.w(TAG, "TTFeed onRenderSuccess " + "width = " + width + " height = " + height);
                    if (view == null) {
                        return;
                    }
                    if (view != null) {
                        if (view.getParent() == null) {
                            // A view without a parent replaces whatever the container holds;
                            // addView on a view that already has a parent throws
                            // IllegalStateException, so such views are left where they are.
                            mAdLayout.removeAllViews();
                            mAdLayout.addView(view);
                        }
                    }
                }
            });
            element.render(); //调用render开始渲染广告
        }
    }

    /**
     * Destroys the TX view, the model and the TT feed ads of the latest load. The TTAdNative
     * instances are only dropped, not destroyed.
     */
    public void onDestroy() {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (mTTRewardAdNative != null) {
            mTTRewardAdNative = null;
        }
        if (mDoubleGoldModel != null) {
            mDoubleGoldModel.onDestroy();
        }
        // Null entries are skipped, and clearing the list afterwards keeps a second onDestroy from
        // destroying the same ads again.
        if (mFeedAdData != null) {
            for (TTNativeExpressAd element : mFeedAdData) {
                if (element != null) {
                    element.destroy(); //释放资源
                }
            }
            mFeedAdData.clear();
        }
    }

    /**
     * Only detaches the views; the ad objects stay held until the next load or onDestroy releases
     * them.
     */
    public void cleanBannerView() {
        if(mAdLayout != null) {
            mAdLayout.removeAllViews();
        }
    }

    private int pickAdSdkType() {
        // Math.random() lies in [0, 1), so random runs 0 to 9 and indexes the ten-entry array.
        // Type 1 appears four times and types 2 and 3 three times each, giving 40%, 30% and 30%.
        // Example: 0.57 gives 5, and array[5] is 3, the TX type.
        int random = (int) (Math.random() * 10);
        int[] array = {1, 2, 3, 1, 2, 3, 1, 2, 3, 1};
        return array[random];
    }

    //set ReportListener
    public void setListener(ReportListener listener) {
        // Always builds a new DoubleGoldModel, replacing any earlier one, so onVideoComplete
        // reports through the latest listener.
        this.mListener = listener;
        mDoubleGoldModel = new DoubleGoldModel(mListener);
    }

    /**
     * Must be set before the rewarded video completes, since onVideoComplete reads the id at that
     * moment.
     */
    public void setDoubleRecordId(String recordId) {
        this.mDoubleRecordId = recordId;
    }
}
