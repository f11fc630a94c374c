/*
 * Drives a user-account screen: it loads account data and sends sign requests through QdRequest,
 * shows a rewarded video ad, and passes each result to the attached UserAccountView. Network
 * replies arrive in onSuccess and onFailed, where the shared requestState field decides which
 * failure method runs. After a rewarded video plays to the end, DoTaskModel sends a report, and
 * this presenter, as its ReportListener, passes the outcome to the view. Callbacks that arrive
 * after onViewDetached find mUserAccountView null and do nothing. Call setCoinCount and setUserId
 * before loadAd, because the ad request reads both fields.
 */
package com.evvador.spirit.qdbiz.user.account.presenter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evvador.spirit.ad.manager.TTAdManagerHolder;
import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.bean.SignInfoBean;
import com.evvador.spirit.bean.UserAccountBean;
import com.evvador.spirit.gold.DoTaskModel;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.base.presenter.MvpPresenter;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.user.account.view.UserAccountView;
import com.evvador.spirit.qdbiz.utils.LogUtil;

import unnamed.ToastHelper;

public class UserAccountPresenter extends MvpPresenter<UserAccountView> implements ReportListener, QdRequest.IRequestCallback {

    //激励视频需要的参数
    private TTAdNative mTTAdNative;
    /**
     * True from the moment the rewarded video appears until it closes, completes or errors. It is
     * public, so other classes can read it.
     */
    public boolean mHasShowVideoAd = false;
    private String mUserId;
    private int mCoinCount;
    /**
     * Makes the "downloading" toast show once per download run; onIdle clears it so the next run
     * shows the toast again.
     */
    private boolean mHasShowDownloadActive = false;

    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * 0 means the last request was for account data and 1 means a sign request. onFailed reads it
     * because a failure carries no bean to tell the two apart, and only the most recent call is
     * remembered.
     */
    private int requestState = 0;
    private QdRequest mQdRequest;
    private Activity mActivity;
    private DoTaskModel mDoTaskModel;
    /**
     * Taken from getView() in loadUserAccountData and cleared in onViewDetached; every callback
     * checks it for null first.
     */
    private UserAccountView mUserAccountView;

    public UserAccountPresenter(QdRequest qdRequest, Activity activity) {
        mQdRequest = qdRequest;
        mActivity = activity;
        // Asks the ad SDK for any permissions it needs through the activity, then builds the ad
        // loader from the application context.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
        mTTAdNative = ttAdManager.createAdNative(activity.getApplicationContext());
        // Hands this presenter, as ReportListener, to the model that reports a finished video.
        mDoTaskModel = new DoTaskModel(this, "12");
    }

    public void loadUserAccountData(int requestState) {
        this.requestState = requestState;
        // The view is refreshed only here. If sign runs before any load, it shows no loading text
        // but still sends the request.
        mUserAccountView = getView();
        if (mUserAccountView != null) {
            mUserAccountView.showLoading("正在加载用户数据...");
        }
        if (mQdRequest != null) {
            mQdRequest.requestUserAccountData(this);
        }
    }

    public void sign(int requestState) {
        this.requestState = requestState;
        if (mUserAccountView != null) {
            mUserAccountView.showLoading("正在提交数据...");
        }
        if (mQdRequest != null) {
            mQdRequest.requestSignInfo(this);
        }
    }

    @Override
    public void onSuccess(Object object, int status, String errorMsg) {
        // The view method is chosen by the bean's runtime type, not by requestState: a
        // UserAccountBean goes to getUserInfoSucess, and a SignInfoBean goes with its status to
        // signSucess. A null object leaves the loading indicator on screen.
        if (mUserAccountView != null && object != null) {
            mUserAccountView.hideLoading();
            try {
                if (object instanceof UserAccountBean) {
                    mUserAccountView.getUserInfoSucess((UserAccountBean) object);
                } else if (object instanceof SignInfoBean) {
                    mUserAccountView.signSucess((SignInfoBean) object, status);
                }
            } catch (Exception e) {
                // Exceptions thrown by the view's handlers are printed and swallowed, so they do
                // not escape into the request callback.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(boolean isAuthFailed, int code, String message) {
        if (mUserAccountView == null) {
            return;
        }
        mUserAccountView.hideLoading();
        // Example: sign(1) followed by a network failure calls signFail(message). A state other
        // than 0 or 1 only hides the loading indicator.
        if (requestState == 0) {
            mUserAccountView.getUserInfoFail(message);
        } else if (requestState == 1) {
            mUserAccountView.signFail(message);
        }
    }

    /**
     * loadAd sends this as the ad's reward amount; it stays 0 if never set.
     */
    public void setCoinCount(int coinCount) {
        mCoinCount = coinCount;
    }

    /**
     * loadAd sends this as the ad's user id; it stays null until set.
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * 加载广告【激励广告】
     */
    public void loadAd(int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                //奖励的名称
                .setRewardName("金币")
                //奖励的数量
                .setRewardAmount(mCoinCount)
                //用户id
                .setUserID(mUserId)
                //附加参数
                .setMediaExtra("media_extra")
                .setOrientation(orientation) //视频的播放方向
                .build();
        //请求广告，调用激励视频异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Load failures are only logged. Nothing is shown to the user and the load is not
            // retried.
            @Override
            public void onError(int code, String message) {
                LogUtil.d("TTAdNative", "error code = " + code + " message = " + message);
            }

            //视频素材缓存成功
            @Override
            public void onRewardVideoCached() {
                LogUtil.d("TTAdNative", "rewardVideoAd video cached");
            }

            //广告加载成功后设置监听并展示
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                LogUtil.d("TTAdNative", "rewardVideoAd loaded");

                // Keeps the loaded ad, attaches the interaction and download listeners, and then
                // shows it on mActivity at once.
                mttRewardVideoAd = rewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        mHasShowVideoAd = true;
                        LogUtil.d("TTAdNative", "rewardVideoAd show");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.d("TTAdNative", "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        mHasShowVideoAd = false;
                        LogUtil.d("TTAdNative", "rewardVideoAd close");
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        // Only full playback sends the report; closing, erroring or skipping does
                        // not.
                        mHasShowVideoAd = false;
                        if (null != mDoTaskModel) {
                            mDoTaskModel.report();
                        }
                        LogUtil.d("TTAdNative", "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        mHasShowVideoAd = false;
                        LogUtil.d("TTAdNative", "rewardVideoAd error");
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Verification is only logged; the report is sent from onVideoComplete,
                        // not from here.
                        LogUtil.d("TTAdNative", "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.d("TTAdNative", "rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            ToastHelper.showToastShort(mActivity, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        // Unlike the active-download toast, the paused, failed, finished and
                        // installed toasts show every time their event fires.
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
                mttRewardVideoAd.showRewardVideoAd(mActivity);
            }

        });
    }

    @Override
    protected void onViewDetached() {
        if (mQdRequest != null) {
            mQdRequest.onDestroy();
        }
        // Clearing the view makes later network, ad-report and failure callbacks return early.
        mUserAccountView = null;
        super.onViewDetached();
    }

    @Override
    public void onReportSuccess(ReportGoldBean reportGoldBean, String taskId) {
        if (mUserAccountView == null) {
            return;
        }
        mUserAccountView.onReportSuccess(reportGoldBean, taskId);
    }

    @Override
    public void onReportFail(String errorMsg) {
        if (mUserAccountView == null) {
            return;
        }
        mUserAccountView.onReportFail(errorMsg);
    }

}
