/*
 * Draws the ImageView's normal output into an offscreen bitmap the size of the view, then paints
 * that bitmap onto the real canvas through a BitmapShader inside a rounded rectangle, so nothing
 * outside the corners is painted.
 */
package com.evvador.base.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view drawn inside 8dp rounded corners.
 */
public class RoundedImageView extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;
    private Bitmap mBuffer;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner radius in pixels is 8 times the density, e.g. 24px at density 3.
        mRadius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // createBitmap rejects zero sizes, and with no drawable there is nothing to clip, so these
        // cases use plain drawing.
        if (getDrawable() == null || w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        // Bitmap and shader are rebuilt together only when the size changes, since the shader
        // reads from this one bitmap.
        if (mBuffer == null || mBuffer.getWidth() != w || mBuffer.getHeight() != h) {
            mBuffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mPaint.setShader(new BitmapShader(mBuffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Clears the reused buffer so the last frame's pixels don't show through transparent
        // areas.
        mBuffer.eraseColor(Color.TRANSPARENT);
        super.onDraw(new Canvas(mBuffer));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }
}
