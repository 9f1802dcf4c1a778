package com.renvalor.frame.util;

import android.widget.ImageView;

/**
 * 同 GlideUtils.loadImage
 */
public final class ImageUtils {

    public static void loadImage(ImageView view, String imageUrl, int placeResId) {
        GlideUtils.loadImage(view, imageUrl, placeResId);
    }
}
