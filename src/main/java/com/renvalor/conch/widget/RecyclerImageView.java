/*
 * ImageView that drops its image when it is detached from the window, so the view no longer holds
 * the bitmap.
 */
package com.renvalor.conch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 一个ImageView，该组件在视图从屏幕中移除时移除图像. 在移除后再引起回收（如有必要）。
 */
public class RecyclerImageView extends ImageView {

    public RecyclerImageView(Context context) {
        this(context, null);
    }

    public RecyclerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDetachedFromWindow() {
        // 当view不在屏幕显示时，回收内存
        try {
            // Both the bitmap and the drawable are cleared, and any exception is ignored, so
            // super.onDetachedFromWindow still runs.
            setImageBitmap(null);
            setImageDrawable(null);
        } catch (Exception e) {

        }
        super.onDetachedFromWindow();
    }
}
