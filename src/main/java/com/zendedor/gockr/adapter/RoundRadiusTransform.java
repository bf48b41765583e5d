/*
 * A Glide bitmap transformation that rounds the corners of loaded images. The radius is converted
 * from dp to pixels once, and the requested output size is ignored.
 */
package com.zendedor.gockr.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，半径按 dp 给出。
 */
public class RoundRadiusTransform extends BitmapTransformation {
    private static final String ID = "com.zendedor.gockr.adapter.RoundRadiusTransform";
    private final int radius;

    public RoundRadiusTransform(Context context, int radiusDp) {
        // Truncates toward zero, so 8 dp at density 2.75 gives 22 px.
        this.radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    /**
     * equals, hashCode and the disk cache key all depend on radius alone, so Glide reuses cached
     * results only for the same pixel radius.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RoundRadiusTransform && ((RoundRadiusTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
