/*
 * Rounds bitmap corners for Glide, converting the dp radius to pixels with the system display
 * density each time a bitmap is transformed. equals, hashCode and the disk cache key all depend on
 * the radius and the corner type, so Glide treats two instances with the same values as the same
 * transformation and can reuse cached results.
 */
package com.zalrira.qinjiajia.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the bitmap's corners by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.zalrira.qinjiajia.views.GlideRoundTransform";

    /**
     * Which corners are rounded.
     */
    public enum CornerType {
        ALL
    }

    private final int radiusDp;
    private final CornerType cornerType;

    public GlideRoundTransform(int radiusDp, CornerType cornerType) {
        this.radiusDp = radiusDp;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Rounds to the nearest pixel: 8 dp at density 2.75 gives 22 + 0.5 = 22.5, cast to 22.
        int radius = (int) (radiusDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusDp == radiusDp
                && ((GlideRoundTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Combines the class ID with both fields; for example, radius 10 with ALL (ordinal 0) adds
        // 40 to the ID hash times 31.
        return ID.hashCode() * 31 + radiusDp * 4 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + cornerType).getBytes(Charset.forName("UTF-8")));
        // The radius is appended as four big-endian bytes after the ID and corner name, so a
        // different radius gives a different disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
