package com.renvalor.frame.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvalor.frame.util.GlideUtils;

/**
 * 图片加载
 */
public final class ImageUtils {

    public static void load(ImageView view, String imageUrl) {
        if (view != null) {
            Glide.with(view.getContext()).load(imageUrl).into(view);
        }
    }

    public static void loadImage(ImageView view, String imageUrl) {
        load(view, imageUrl);
    }

    public static void loadWithPlaceholder(ImageView view, String imageUrl, int placeResId) {
        GlideUtils.loadImage(view, imageUrl, placeResId);
    }
}
