// Stand-in for the Pangle (ByteDance) ad SDK: TTNativeExpressAd, a feed ad. render() makes a blank
// view of the slot's express size and reports it rendered; it reports itself shown once on screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private static final int TYPE_FEED = 5;
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering cannot fail here, so onRenderFail is never called, unlike the SDK, which can
     * report a failed render; without an express size the view is 320 dp wide and half as tall.
     */
    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        final float widthDp = slot.expressWidthDp > 0 ? slot.expressWidthDp : 320;
        final float heightDp = slot.expressHeightDp > 0 ? slot.expressHeightDp : widthDp / 2;
        view = TTAdNative.blankView(context);
        view.setMinimumHeight((int) (heightDp * density));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, TYPE_FEED);
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, TYPE_FEED);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (listener != null) {
            listener.onRenderSuccess(view, widthDp, heightDp);
        }
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }
}
