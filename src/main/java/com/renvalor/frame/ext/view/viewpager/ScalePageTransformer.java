/*
 * Scales each ViewPager page by its offset from the centre: position is clamped to [-1, 1], and
 * the scale runs linearly from 0.6 at either edge up to 1.2 for the centred page.
 */
package com.renvalor.frame.ext.view.viewpager;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager缩放的方法
 *
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1f) { // [-Infinity,-1)
            position = -1f;
        } else if (position > 1f) { // (1,+Infinity]
            position = 1f;
        }

        float tempScale = position < 0 ? 1f + position : 1f - position;

        float slope = 0.6f;
        // The scale is 0.6 + (1 - |position|) * 0.6, so position 0.5 gives 0.6 + 0.5 * 0.6 = 0.9,
        // and position 0 gives 1.2.
        float scaleValue = 0.6f + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);

        // 低于 KitKat 时需要手动让父布局重新布局
        if (Build.VERSION.SDK_INT < 19) {
            view.getParent().requestLayout();
        }
    }
}
