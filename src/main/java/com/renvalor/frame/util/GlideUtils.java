/*
 * Loads images into ImageViews through Glide, tying each request to the view's own Context; each
 * variant turns off Glide's default animation.
 */
package com.renvalor.frame.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.renvalor.frame.ext.view.glide.transformations.GlideTransformation;

/**
 * <p/>
 * 图片加载
 */
public final class GlideUtils {

    public static void loadImage(ImageView view, String imageUrl, int placeResId) {
        if (view != null) {
            // A null view skips the load, and the placeholder resource shows until the URL
            // finishes loading.
            Glide.with(view.getContext()).load(imageUrl).placeholder(placeResId).dontAnimate().into(view);
        }
    }

    public static void loadImageRes(ImageView view, int imageRes) {
        if (view != null) {
            Glide.with(view.getContext()).load(imageRes).dontAnimate().into(view);
        }
    }

    public static void loadTransformedImage(ImageView view, String imageUrl, int placeResId) {
        // The view must be non-null here because its Context is read directly, and the loaded
        // image passes through GlideTransformation before display.
        Glide.with(view.getContext()).load(imageUrl).placeholder(placeResId).dontAnimate().transform(
                new Transformation[]{new GlideTransformation(view.getContext())}).into(view);
    }
}
