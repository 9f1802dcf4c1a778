package com.renvalor.frame.route;

import android.app.Activity;
import android.content.Context;

import com.renvalor.router.RouteDispathActivity;

/**
 * Opens a url from a screen: same as Router.openUrl (the context must be an Activity).
 */
public final class RouteNavigator {

    private RouteNavigator() {
    }

    public static void open(Context context, String url) {
        Router.openUrl((Activity) context, url);
    }

    public static void navigate(Context context, String url) {
        Router.openUrl((Activity) context, url);
    }

    public static void openUrl(Context context, String url) {
        Router.openUrl((Activity) context, url);
    }

    /**
     * With a page title: opened in the ARouter browser, which shows the title.
     */
    public static void openUrl(Context context, String url, String title) {
        RouteDispathActivity.navigateWithTitle((Activity) context, url, title);
    }
}
