/*
 * Draws a horizontal track with a dot and label per node. setNodes and setProgress store their
 * values and call invalidate. onDraw scales the filled part and each node's x against the largest
 * node, so nodes can come in any order. Null nodes are skipped.
 */
package com.evvador.spirit.qdbiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The chests' progress bar: a track from 0 to the largest node (draw counts that unlock a chest),
 * a dot and a label per node, filled up to the draws done so far.
 */
public class QdsLotteryProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mNodes = new ArrayList<>();
    private int mProgress;

    public QdsLotteryProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNodes(List<Integer> nodes) {
        mNodes.clear();
        if (nodes != null) {
            mNodes.addAll(nodes);
        }
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Starting at 1 keeps the divisor at least 1 for an empty list or one with no node above 1.
     */
    private int max() {
        int max = 1;
        for (Integer node : mNodes) {
            if (node != null && node > max) {
                max = node;
            }
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float dot = 5 * density;
        // The track is inset two dot radii inside the padding so the end dots are not clipped.
        float left = getPaddingLeft() + 2 * dot;
        float right = getWidth() - getPaddingRight() - 2 * dot;
        // The track sits at a third of the height, leaving the space below for the node labels.
        float y = getHeight() / 3f;
        int max = max();
        // The fill fraction is clamped to 0..1. With nodes 10, 20 and 30, progress 15 fills half
        // the track and progress 40 fills all of it.
        float filled = left + (right - left) * Math.min(1f, Math.max(0f, mProgress / (float) max));
        mPaint.setStrokeWidth(3 * density);
        mPaint.setColor(Color.parseColor("#FFE0B2"));
        canvas.drawLine(left, y, right, y, mPaint);
        mPaint.setColor(Color.parseColor("#FF6A00"));
        canvas.drawLine(left, y, filled, y, mPaint);
        mPaint.setTextSize(10 * density);
        for (Integer node : mNodes) {
            if (node == null) {
                continue;
            }
            float x = left + (right - left) * node / max;
            // A node counts as reached when progress equals it, so at progress 10 the 10 dot is
            // dark.
            mPaint.setColor(mProgress >= node ? Color.parseColor("#FF6A00") : Color.parseColor("#FFCC80"));
            canvas.drawCircle(x, y, dot, mPaint);
            mPaint.setColor(Color.parseColor("#666666"));
            canvas.drawText(String.valueOf(node), x, y + dot + 12 * density, mPaint);
        }
    }
}
