// Stand-in for the youth banner 1.4 library (com.youth.banner), which is not served on Maven Central.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Base for banner image loaders: subclasses load one path into one ImageView. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
