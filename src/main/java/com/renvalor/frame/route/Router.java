/*
 * Turns a URL string, or an activity's incoming intent, into an explicit start of the activity
 * registered for the URI path. openUrl splits a URL into a path and a query string.
 * routeToActivity wraps them in an ACTION_VIEW intent. routeIntent, which dispatchIntent also
 * reaches, looks the path up in the registry and starts the target with the query values as
 * extras.
 */
package com.renvalor.frame.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.renvalor.frame.core2.RouteRegistry;
import com.renvalor.frame.core.BaseApplication;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.util.AppUtils;
import com.renvalor.frame.util.ValidationUtils;

import java.util.Set;

public class Router {
    private static final String TAG = Router.class.getSimpleName();
    /**
     * This is the only non-web scheme openUrl accepts; any other scheme is logged and the call
     * returns without navigating.
     */
    private static final String COMMON_ROUTE_SCHEME = "renvalor";

    private Router() {
        throw new AssertionError("No instances.");
    }

    /**
     * The activity is only null-checked; the registry always comes from BaseApplication's static
     * accessor.
     */
    private static RouteRegistry getAppComponent(@NonNull Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity == null");
        }

        activity.getApplication();
        return BaseApplication.getAppLifecycle();
    }


    static void dispatchIntent(@NonNull Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity == null");
        }

        Intent intent = activity.getIntent();
        routeIntent(activity, intent);
    }

    public static void open(@NonNull Activity activity, @NonNull String url) {
        openUrl(activity, url);
    }

    /**
     * A null activity throws NullPointerException, while a null or whitespace-only url throws
     * IllegalArgumentException; a well-formed URL with no registered route only logs.
     */
    public static void openUrl(@NonNull Activity activity, @NonNull String url) {
        if (activity == null) {
            throw new NullPointerException("activity == null");
        }

        String schema = "";
        String action = "";
        if (url == null) {
            throw new IllegalArgumentException("The url can not be null");
        }
        String uri = url.trim();
        if ("".equals(uri)) {
            throw new IllegalArgumentException("The url can not be blank");
        }

        Logger.debug(uri);

        final Uri tempUri = Uri.parse(uri);
        // With no scheme, a bare path such as "/user/detail?id=7" gives action "/user/detail" and
        // schema "?id=7"; a trailing "?" with no parameters gives an empty schema.
        if (ValidationUtils.isBlank(tempUri.getScheme())) {
            action = tempUri.getPath();
            schema = tempUri.getQueryParameterNames().size() > 0 ? "?" + tempUri.getEncodedQuery() : "";
        } else if (!tempUri.getScheme().equals("http") && !tempUri.getScheme().equals("https")) {
            if (!tempUri.getScheme().equals(COMMON_ROUTE_SCHEME)) {
                Logger.error(TAG, "No registered route to handle uri:" + tempUri.toString());
                return;
            }

            action = tempUri.getPath();
            schema = tempUri.getQueryParameterNames().size() > 0 ? "?" + tempUri.getEncodedQuery() : "";
        } else {
            action = "/browser";
            schema = "?url=" + Uri.encode(uri);
        }

        routeToActivity(activity, action, schema);

    }

    private static void routeToActivity(@NonNull Activity activity, String action, String schema) {
        if (activity == null) {
            throw new NullPointerException("activity == null");
        }

        if (action == null) {
            throw new IllegalArgumentException("The path can not be null");
        }

        String path = action.trim();
        if ("".equals(path)) {
            throw new IllegalArgumentException("The path can not be blank");
        }

        Logger.debug(path);

        getAppComponent(activity);

        // Makes the query start with "?", so "id=7" and "?id=7" both give "?id=7".
        if (ValidationUtils.isBlank(schema)) {
            schema = "";
        } else {
            if (!schema.startsWith("?")) {
                schema = "?" + schema;
            }
        }


        String build = RouteRegistry.buildUri(path) + schema;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(build));

        routeIntent(activity, intent);
    }


    private static void routeIntent(Activity activity, Intent sourceIntent) {
        if (activity == null) {
            throw new NullPointerException("activity == null");
        }

        if (sourceIntent == null) {
            throw new NullPointerException("sourceIntent == null");
        }

        Uri data = sourceIntent.getData();
        if (data == null) {
            Logger.error(TAG, "No Uri in given activity's intent.");
            return;
        }

        RouteRegistry registry = getAppComponent(activity);
        // Lookup is by path only, so scheme, host and query do not affect which route matches.
        RouteEntry sourceRoute = registry.resolve(data.getPath());

        if (sourceRoute != null) {
            Bundle extras = null;
            Bundle source = sourceIntent.getExtras();
            if (source != null) {
                extras = new Bundle(source);
            } else {
                extras = new Bundle();
            }
            Set<String> paramNames = data.getQueryParameterNames();
            // Query values go in as strings and replace source extras with the same key; for a
            // repeated name such as "?id=7&id=8", getQueryParameter gives the first value, "7".
            for (String pName : paramNames) {
                extras.putString(pName, data.getQueryParameter(pName));
            }

            Class<?> cls = sourceRoute.getTargetClass();
            Intent targetIntent = new Intent(activity, cls);

            // An intent built from a context and a class carries no action or data, so both are
            // always copied from the source intent.
            if (targetIntent.getAction() == null) {
                targetIntent.setAction(sourceIntent.getAction());
            }

            if (targetIntent.getData() == null) {
                targetIntent.setData(sourceIntent.getData());
            }

            targetIntent.putExtras(extras);

            // Pass the result on to the activity that started this one
            if (activity.getCallingActivity() != null) {
                // setFlags leaves FORWARD_RESULT as the only flag, letting the target reply to
                // whoever started this activity for a result.
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }

            if (!AppUtils.canResolveIntent(targetIntent)) {
                // 没有可以处理的Activity
                Logger.error(TAG, "No registered route to handle uri:" + data.toString());
                return;
            }
            // 跳转Activity
            activity.startActivity(targetIntent);
        } else {
            Logger.error(TAG, "No registered route to handle uri:" + data.toString());
        }

    }

}
