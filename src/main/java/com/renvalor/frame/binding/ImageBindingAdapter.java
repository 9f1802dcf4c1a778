package com.renvalor.frame.binding;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Data-binding image loader: loads the url into the ImageView with Glide.
 */
public class ImageBindingAdapter {

    public static void loadImage(ImageView view, String url) {
        if (view != null) {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }
}
