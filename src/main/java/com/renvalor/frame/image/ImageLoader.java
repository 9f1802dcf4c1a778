package com.renvalor.frame.image;

import android.widget.ImageView;

import com.renvalor.frame.binding.ImageBindingAdapter;

/**
 * 同 frame.binding.ImageBindingAdapter.loadImage
 */
public final class ImageLoader {

    public static void load(ImageView view, String url) {
        ImageBindingAdapter.loadImage(view, url);
    }
}
