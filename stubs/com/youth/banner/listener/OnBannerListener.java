// Stand-in for the youth banner 1.4 library (com.youth.banner), which is not served on Maven Central.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
