package com.renvalor.frame.ext.view.glide.transformations;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * 圆形头像
 */
public class GlideTransformation extends CircleCrop {

    public GlideTransformation(Context context) {
        super();
    }
}
