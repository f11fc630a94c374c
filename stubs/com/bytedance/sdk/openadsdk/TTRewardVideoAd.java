// Stand-in for the Pangle (ByteDance) ad SDK: TTRewardVideoAd. Showing it plays a blank video through:
// onAdShow, onVideoComplete, onRewardVerify(true, the slot's reward) and, a moment later, onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private static final long CLOSE_AFTER_MS = 3000;
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A blank ad offers no app, so the download stays idle. */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        if (downloadListener != null) {
            downloadListener.onIdle();
        }
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        TTAdNative.MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
            }
        });
        // The person closes the ad a moment after the video ends, as on the real end card.
        TTAdNative.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                l.onAdClose();
            }
        }, CLOSE_AFTER_MS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
        void onSkippedVideo();
    }
}
