/*
 * Dispatches string routes. Launched with a data URI, onCreate acts as a pass-through: it hands
 * the URI to ARouter and finishes at once, so it never shows UI of its own. The static helpers
 * choose a target by URL prefix. Paths starting with "/" go to ARouter as routes, and values
 * starting with "http" open the "/app/browser" route with the URL as an extra. Any exception is
 * printed and swallowed, so a bad URL does not crash the caller.
 */
package com.renvalor.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouteDispathActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        ARouter.getInstance().build(uri).navigation(this);
        // Finishing right after navigation keeps this pass-through screen out of the back stack.
        finish();
    }

    public static void navigate(Activity activity, String url) {
        // A null activity makes the whole call do nothing.
        if (activity != null) {
            if (TextUtils.isEmpty(url)) {
                // A null or empty url finishes the calling activity instead of navigating. For
                // example, a null nextStage after saving a bank card closes that screen.
                activity.finish();
            } else {
                try {
                    if (url.startsWith("/")) {
                        // SINGLE_TOP reuses the target when it is already at the top of the stack
                        // instead of stacking a duplicate.
                        ARouter.getInstance().build(Uri.parse(url)).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity);
                    } else if (url.startsWith("http")) {
                        // The "http" test also matches "https" values. The page URL travels as the
                        // "url" string extra.
                        ARouter.getInstance().build("/app/browser").withString("url", url).navigation(activity);
                    } else if (url.startsWith("")) {
                        ARouter.getInstance().build(Uri.parse(url)).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity);
                    } else if (url.startsWith("")) {
                        ARouter.getInstance().build(Uri.parse(url)).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity);
                    } else {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void navigateWithTitle(Activity activity, String url, String title) {
        if (activity != null) {
            if (TextUtils.isEmpty(url)) {
                activity.finish();
            } else {
                try {
                    if (url.startsWith("/")) {
                        ARouter.getInstance().build(Uri.parse(url)).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity);
                    } else if (url.startsWith("http")) {
                        // Same as in navigate, except that the browser route also receives the
                        // "title" extra. Route paths starting with "/" do not receive the title.
                        ARouter.getInstance().build("/app/browser").withString("url", url).withString("title", title).navigation(activity);
                    } else if (url.startsWith("")) {
                        ARouter.getInstance().build(Uri.parse(url)).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity);
                    } else if (url.startsWith("")) {
                        ARouter.getInstance().build(Uri.parse(url)).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity);
                    } else {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike the two helpers above, this one neither checks for null or empty input nor adds
     * SINGLE_TOP. A null url throws inside the try and is only printed. requestCode is passed
     * through, so the result returns to the activity's onActivityResult.
     */
    public static void navigateForResult(Activity activity, String url, int requestCode) {
        try {
            if (url.startsWith("/")) {
                ARouter.getInstance().build(Uri.parse(url)).navigation(activity, requestCode);
            } else if (url.startsWith("http")) {
                ARouter.getInstance().build("/app/browser").withString("url", url).navigation(activity, requestCode);
            } else if (url.startsWith("") || url.startsWith("")) {
                ARouter.getInstance().build(Uri.parse(url)).navigation(activity, requestCode);
            } else {
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
