/*
 * Bitmap transformation that scales the source so it fully covers the target size while keeping
 * its aspect ratio, then crops the overflow: horizontally always centered, vertically according to
 * CropType. The result is drawn into a bitmap from bitmapPool or a newly allocated one.
 */
package com.renvalor.conch.ext.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.a.e;
import com.bumptech.glide.load.engine.u_2;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.resource.bitmap.c;

/**
 *  Crop transform
 */
public final class CropTransformation implements f<Bitmap> {

    public enum CropType {
        TOP,
        CENTER,
        BOTTOM
    }

    private int targetWidth;
    private int targetHeight;
    private CropType cropType = CropType.CENTER;

    private e bitmapPool;

    @Override
    public final u_2<Bitmap> a(u_2<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.b();

        // an unset target size falls back to the source size
        int targetWidth = this.targetWidth == 0 ? source.getWidth() : this.targetWidth;
        int targetHeight = this.targetHeight == 0 ? source.getHeight() : this.targetHeight;

        // Some bitmaps report no config; ARGB_8888 is used for them.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;

        Bitmap newBitmap = bitmapPool.a(targetWidth, targetHeight, config);
        // When bitmapPool.a yields nothing, a fresh bitmap of the target size is allocated.
        if (newBitmap == null) {
            newBitmap = Bitmap.createBitmap(targetWidth, targetHeight, config);
        }

        // Taking the larger ratio makes the scaled image cover both dimensions. Example: source
        // 200x100, target 100x100: scale max(0.5, 1.0) = 1.0, scaled 200x100, x = (100 - 200) / 2
        // = -50, so 50 px are cut from each side.
        float scale = Math.max((float) targetWidth / (float) source.getWidth(), (float) targetHeight / (float) source.getHeight());

        float scaledWidth = scale * (float) source.getWidth();
        float scaledHeight = scale * (float) source.getHeight();

        float x = ((float) targetWidth - scaledWidth) / 2.0F;
        float y = 0.0F;
        // Example: source 100x200 into 100x100 gives scale 1.0 and scaled height 200; TOP puts y
        // at 0, CENTER at -50 and BOTTOM at -100, keeping the top, middle or bottom 100 rows.
        switch (cropType) {
            case TOP:
                y = 0.0F;
                break;
            case CENTER:
                y = ((float) targetHeight - scaledHeight) / 2.0F;
                break;
            case BOTTOM:
                y = (float) targetHeight - scaledHeight;
                break;
        }

        RectF target = new RectF(x, y, x + scaledWidth, y + scaledHeight);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(source, null, target, null);
        return c.a(newBitmap, bitmapPool);
    }

    @Override
    public final String a() {
        // The string includes each setting, so instances with equal width, height and crop type
        // return equal strings.
        return "CropTransformation(width=" + targetWidth + ", height=" + targetHeight + ", cropType=" + cropType + ")";
    }
}
