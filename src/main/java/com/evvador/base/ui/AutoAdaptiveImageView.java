package com.evvador.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose height follows the image's aspect ratio: it takes the image's width, at
 * most what the parent allows, and the matching height.
 */
public class AutoAdaptiveImageView extends ImageView {

    public AutoAdaptiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int iw = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int ih = drawable == null ? 0 : drawable.getIntrinsicHeight();
        if (iw <= 0 || ih <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int width = mode == MeasureSpec.EXACTLY ? size : (mode == MeasureSpec.AT_MOST ? Math.min(iw, size) : iw);
        setMeasuredDimension(width, (int) ((long) width * ih / iw));
    }
}
