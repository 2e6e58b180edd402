/*
 * A Glide transformation that centre-crops the bitmap to the target size and then rounds the
 * corners of the cropped result, so the rounding fits the view rather than the source image.
 */
package com.by.yuquan.app.base;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide: crops the image to the view's size, then rounds its corners.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {

    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first; rounding the full image and cropping afterwards would cut the
        // rounded corners away.
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the radius, so a cached image made with one radius is not reused for
        // another.
        messageDigest.update(("CenterCropRoundCornerTransform" + radius).getBytes(Charset.forName("UTF-8")));
    }
}
