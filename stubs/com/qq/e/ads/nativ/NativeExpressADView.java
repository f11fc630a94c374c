// Stand-in for the GDT (Tencent) ad SDK: NativeExpressADView, one loaded native express ad. It is a
// blank image-and-text ad: render() fills it and reports success; it reports exposure once on screen.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private static final int MIN_HEIGHT_DP = 80;
    private NativeExpressAD.NativeExpressADListener listener;
    private final AdData data = new AdData() {
        @Override
        public String getTitle() {
            return "AD";
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public int getAdPatternType() {
            return AdPatternType.NATIVE_2IMAGE_2TEXT;
        }

        @Override
        public <T> T getProperty(Class<T> type) {
            return null;
        }
    };

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        int width = size.width == ADSize.FULL_WIDTH ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (size.width * density);
        int height = size.height == ADSize.AUTO_HEIGHT ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (size.height * density);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        setMinimumHeight((int) (MIN_HEIGHT_DP * density));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NativeExpressADView.this.listener != null) {
                    NativeExpressADView.this.listener.onADClicked(NativeExpressADView.this);
                }
            }
        });
    }

    public AdData getBoundData() {
        return data;
    }

    /** A blank ad carries no video, so there are no video events to report. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    /**
     * Fills the view at once and always reports success, while the SDK renders its ad template and
     * can report onRenderFail instead.
     */
    public void render() {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText(data.getTitle());
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onRenderSuccess(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
