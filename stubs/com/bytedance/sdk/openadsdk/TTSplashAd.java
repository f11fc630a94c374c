// Stand-in for the Pangle (ByteDance) ad SDK: TTSplashAd. A blank splash that reports it is shown once
// its listener is set, can be skipped by a tap, and reports the end of its countdown after SHOW_MS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    static final int SHOW_MS = 2000;
    private static final int TYPE_SPLASH = 4;
    private final View view;
    private boolean over;

    TTSplashAd(Context context) {
        view = TTAdNative.blankView(context);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!over) {
                    over = true;
                    listener.onAdSkip();
                }
            }
        });
        listener.onAdShow(view, TYPE_SPLASH);
        TTAdNative.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!over) {
                    over = true;
                    listener.onAdTimeOver();
                }
            }
        }, SHOW_MS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }
}
