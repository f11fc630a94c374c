/*
 * Glide bitmap transformation that rounds an image's corners by a fixed pixel radius, with the
 * radius and corner type as its identity. Glide calls transform to build the rounded bitmap from
 * its pool, and uses equals, hashCode and updateDiskCacheKey to decide when two requests may share
 * a cached result, so all three are built from the same radius and corner type.
 */
package com.evvador.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation rounding the image's corners by a radius in pixels; the corner type says
 * which corners (ALL: every corner).
 */
public class GlideRoundCornersTransUtils extends BitmapTransformation {
    private static final String ID = "com.evvador.base.glide.GlideRoundCornersTransUtils";

    public enum CornerType {
        ALL
    }

    private final int mRadius;
    private final CornerType mCornerType;

    public GlideRoundCornersTransUtils(Context context, int radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundCornersTransUtils && ((GlideRoundCornersTransUtils) o).mRadius == mRadius
                && ((GlideRoundCornersTransUtils) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Equal instances must hash alike; for example, radius 10 with ALL (ordinal 0) gives
        // ID.hashCode() * 31 + 80.
        return ID.hashCode() * 31 + mRadius * 8 + mCornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Eight bytes, radius then corner ordinal, each big-endian; radius 10 with ALL writes 00
        // 00 00 0A 00 00 00 00 after the ID bytes.
        messageDigest.update(ByteBuffer.allocate(8).putInt(mRadius).putInt(mCornerType.ordinal()).array());
    }
}
