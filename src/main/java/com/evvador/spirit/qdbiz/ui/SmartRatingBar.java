/*
 * Custom view that draws five stars. Each star is a ten-vertex path from buildStar, drawn first in
 * grey and then, clipped to its filled fraction, in amber. setRatingNum clamps the rating and
 * redraws. onMeasure derives star size from the height, with a gap of a quarter star between
 * stars.
 */
package com.evvador.spirit.qdbiz.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5; a fractional rating fills part of a star.
 */
public class SmartRatingBar extends View {
    private static final int STARS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;

    public SmartRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatingNum(float rating) {
        // Clamped to 0..5: for example 7 becomes 5 and -1 becomes 0.
        mRating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred star is 14dp tall. The height is resolved against the spec first, and the
        // width then follows from that resolved height.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int star = height - getPaddingTop() - getPaddingBottom();
        // Width is five stars plus four quarter-star gaps: a 28 px star gives 28 × 5 + 7 × 4 =
        // 168, plus padding.
        setMeasuredDimension(resolveSize(star * STARS + star / 4 * (STARS - 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = size / 4;
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, getPaddingTop(), size);
            mPaint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(mStar, mPaint);
            // Fraction of star i to fill: with rating 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                // save and restore keep the clip to this one star.
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                mPaint.setColor(Color.parseColor("#FFB300"));
                canvas.drawPath(mStar, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        mStar.reset();
        for (int p = 0; p < 10; p++) {
            // Ten vertices 36 degrees apart, starting straight up at minus 90 degrees; even
            // vertices lie on the outer radius and odd ones on the inner radius, 0.4 of the outer.
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
