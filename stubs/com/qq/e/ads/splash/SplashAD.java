// Stand-in for the GDT (Tencent) ad SDK: SplashAD, which fetches and shows at once. It puts a blank ad
// into the container, reports it presented and exposed, ticks each second, and reports it dismissed
// after SHOW_MS or when tapped.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {
    private static final long SHOW_MS = 2000;
    private static final long TICK_MS = 1000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;
    private boolean dismissed;

    /**
     * appId, posId and fetchDelay are ignored and onNoAD is never called, while the SDK fetches
     * the ad over the network within fetchDelay and reports onNoAD when that fails.
     */
    public SplashAD(final Activity activity, final ViewGroup container, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.listener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                show(activity, container);
            }
        });
    }

    private void show(Activity activity, ViewGroup container) {
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.DKGRAY);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
                dismiss();
            }
        });
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        tick(SHOW_MS);
    }

    private void tick(final long left) {
        if (dismissed) {
            return;
        }
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(left - TICK_MS);
            }
        }, TICK_MS);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
