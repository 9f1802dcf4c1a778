// Stand-in for the youth banner 1.4 library (com.youth.banner), which is not served on Maven Central.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page transformers for Banner.setBannerAnimation. */
public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Plain sliding pages: leaves every page as the pager lays it out. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
