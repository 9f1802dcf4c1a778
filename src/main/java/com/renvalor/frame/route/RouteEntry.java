/*
 * Pairs a parsed route URI with the activity class it opens. It also offers static checks that
 * sort URL strings into the app's own scheme or the web.
 */
package com.renvalor.frame.route;

import android.net.Uri;

public final class RouteEntry {
    private Uri uri;
    private Class<?> targetClass;

    public RouteEntry(String uri, Class<?> target) {
        this.uri = Uri.parse(uri);
        this.targetClass = target;
    }

    /**
     * True only when both scheme and host match the fixed values exactly; a null url throws
     * instead of returning false.
     */
    public static boolean isInternalUrl(String url) {
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        Uri uri = Uri.parse(url);
        return "renvalor".equals(uri.getScheme()) && "com.renvalor.conch".equals(uri.getHost());
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        Uri uri = Uri.parse(url);
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    public final Class<?> getTargetClass() {
        return targetClass;
    }

}
