/*
 * mAngle is the state shared by drawing and animation: onDraw rotates the whole wheel by it, and
 * startRotate animates it and redraws on every frame. A tap on the centre button reaches
 * performClick, which calls rotateBefore unless a spin is running. startRotate is the separate
 * entry that spins to a given slot, and rotateEnd fires when that animation ends. mRotating also
 * greys the button while the wheel turns.
 */
package com.evvador.base.ui.lotteryview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.evvador.base.R;

/**
 * The lucky wheel: eight slots drawn clockwise from the top (slots 0, 2, 4, 6 gold, 1, 3, 5 video
 * reward, 7 nothing), a fixed pointer at the top and a draw button in the middle. Tapping the
 * button asks the listener to draw; startRotate(slot) spins the wheel several turns until that
 * slot stops under the pointer, then tells the listener.
 */
public class WheelSurfView extends View {
    private static final int SLOTS = 8;
    private static final float SWEEP = 360f / SLOTS;
    private static final long DURATION = 4000;
    private static final int TURNS = 5;

    public interface RotateListener {
        void rotateBefore();

        void rotateEnd();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();
    private final String[] mLabels;
    private final String mGoText;
    private RotateListener mListener;
    /**
     * Clockwise rotation of the wheel in degrees, kept below 360 between spins.
     */
    private float mAngle;
    private boolean mRotating;

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String gold = context.getString(R.string.base_wheel_gold);
        String video = context.getString(R.string.base_wheel_video);
        mLabels = new String[]{gold, video, gold, video, gold, video, gold, context.getString(R.string.base_wheel_none)};
        mGoText = context.getString(R.string.base_wheel_go);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRotateListener(RotateListener listener) {
        mListener = listener;
    }

    public void startRotate(final int slot) {
        // Starting from the angle reduced mod 360 and ending at five turns plus the slot's offset
        // makes every spin go forward by more than four and less than six turns.
        final float start = mAngle % 360;
        // Slot i is centred i*45 degrees clockwise from the top, so a rotation of 360 - i*45
        // brings it under the pointer; slot 2 gives 1800 + 270 = 2070, and the % 360 makes slot 0
        // end at 1800 rather than 2160.
        final float end = 360 * TURNS + (360 - slot * SWEEP) % 360;
        mRotating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The reduced angle shows the same position on screen, e.g. 2070 becomes 270, and
                // gives the next spin a small start value.
                mAngle = end % 360;
                mRotating = false;
                invalidate();
                if (mListener != null) {
                    mListener.rotateEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Unless the height is fixed exactly it follows the width, and the smaller side makes the
        // view square, e.g. 1080 wide with a wrap_content height gives 1080x1080.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : width;
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The wheel uses 92% of the half-size, leaving room at the top edge for the pointer's
        // base.
        float r = radius() * 0.92f;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mTextPaint.setTextSize(r / 7);
        canvas.save();
        canvas.rotate(mAngle, cx, cy);
        for (int i = 0; i < SLOTS; i++) {
            mPaint.setColor(i == SLOTS - 1 ? Color.parseColor("#E0E0E0") : (i % 2 == 0 ? Color.parseColor("#FFD54F") : Color.parseColor("#FF8A65")));
            // Arc angles run clockwise from three o'clock, so -90 is the top; stepping back half a
            // sweep centres slot 0 on the top.
            canvas.drawArc(mRect, -90 - SWEEP / 2 + i * SWEEP, SWEEP, true, mPaint);
            canvas.save();
            // Rotating the canvas by the slot's angle lets every label be drawn at the same point
            // above the centre.
            canvas.rotate(i * SWEEP, cx, cy);
            mTextPaint.setColor(Color.parseColor("#5D4037"));
            canvas.drawText(mLabels[i], cx, cy - r * 0.68f, mTextPaint);
            canvas.restore();
        }
        canvas.restore();

        mPaint.setColor(Color.parseColor("#E53935"));
        mPath.reset();
        // The pointer is a downward triangle from the view's top edge to 0.78r, drawn after the
        // restore so it does not turn with the wheel.
        mPath.moveTo(cx - r / 10, cy - radius());
        mPath.lineTo(cx + r / 10, cy - radius());
        mPath.lineTo(cx, cy - r * 0.78f);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        mPaint.setColor(mRotating ? Color.parseColor("#9E9E9E") : Color.parseColor("#E53935"));
        canvas.drawCircle(cx, cy, r / 4, mPaint);
        mTextPaint.setColor(Color.WHITE);
        canvas.drawText(mGoText, cx, cy + mTextPaint.getTextSize() / 3, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // Uses the same radius as the drawn button, r/4 with r at 0.92 of the half-size.
        boolean inButton = Math.sqrt(dx * dx + dy * dy) <= radius() * 0.92f / 4;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the gesture only when it starts inside the button leaves touches elsewhere
            // unhandled by this view.
            return inButton;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && inButton) {
            return performClick();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // While spinning, taps still run super.performClick but raise no new draw request.
        if (!mRotating && mListener != null) {
            mListener.rotateBefore();
        }
        return true;
    }
}
