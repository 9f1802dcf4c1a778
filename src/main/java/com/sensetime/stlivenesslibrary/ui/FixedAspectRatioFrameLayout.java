/*
 * Measures itself to the largest 480:640 (width:height) box that fits in the space the parent
 * offers, then measures its children against that exact size.
 */
package com.sensetime.stlivenesslibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FixedAspectRatioFrameLayout extends FrameLayout {
    // Width-to-height ratio kept by this layout.
    private int ratioWidth = 480;
    private int ratioHeight = 640;

    public FixedAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Adjust the size of width and height to ensure the right aspect-ratio
        int h = (width * ratioHeight / ratioWidth);
        // Example: offered 720x1280, h = 720*640/480 = 960, which fits, so the height becomes 960.
        // Offered 720x800, h = 960 > 800, so the width shrinks to 800*480/640 = 600 and the height
        // stays 800.
        if (h > height) {
            width = height * ratioWidth / ratioHeight;
        } else {
            height = h;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
