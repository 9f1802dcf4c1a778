/*
 * Maps normalized path strings to Activity classes and turns a registered path into a RouteEntry
 * that carries its full URI. Registration validates and normalizes keys, while resolution looks
 * keys up exactly as given.
 */
package com.renvalor.frame.core2;

import android.app.Activity;

import com.renvalor.frame.route.RouteEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由注册
 */
public final class RouteRegistry {
    private static String scheme = "demoapp";
    private static String authority = "demoapp.example";

    private final Map<String, Class<? extends Activity>> routes = new HashMap<>();

    /**
     * 注册路由
     *
     * @param activityKey Activity的标识符；路径
     * @param activity    Activity
     * @return this
     * @throws IllegalArgumentException
     */
    public final RouteRegistry register(final String activityKey, Class<? extends Activity> activity) {
        // A null key throws NullPointerException here, before the checks below.
        String path = activityKey.trim();

        if ("".equals(path)) {
            throw new IllegalArgumentException("The activityKey can not be blank");
        }

        if ("/".equals(path)) {
            throw new IllegalArgumentException("The activityKey can not be /");
        }

        if (!path.startsWith("/")) {
            // Example: "  user/detail " is trimmed to user/detail and stored as /user/detail.
            path = "/" + path;
        }

        if (routes.containsKey(path)) {
            // Duplicates fail rather than overwrite, so an earlier registration is never replaced.
            throw new IllegalArgumentException("The activityKey already exists: " + path);
        }

        routes.put(path, activity);
        return this;
    }

    /**
     * 根据路径获取路由
     *
     * @param activityKey Activity的标识符；路径
     * @return RouteEntry {@link RouteEntry}，未注册时返回 null
     */
    public final RouteEntry resolve(final String activityKey) {
        // No trimming or slash prefix here, so callers must pass the stored form such as
        // /user/detail; user/detail returns null.
        final Class<? extends Activity> activity = routes.get(activityKey);
        if (activity == null)
            return null;
        return new RouteEntry(buildUri(activityKey), activity);
    }

    public static String buildUri(String activityKey) {
        // Joins the fixed scheme, "://", the fixed authority and the path, which already starts
        // with a slash after registration.
        return scheme + "://" + authority + activityKey;
    }
}
