/*
 * Reads query parameters from a Uri with a fallback default, parsing the value to int when asked.
 */
package com.renvalor.frame.util;

import android.net.Uri;

/**
 * <p/>
 * uri解析
 */
public final class UriUtils {

    // 指定默认参数值
    public static String getQueryParameterOrDefault(Uri uri, String name, String defaultVaule) {
        String value = uri.getQueryParameter(name);
        // A non-blank value goes through Uri.decode once more, while null, empty or
        // whitespace-only values fall back to the default.
        if (!ValidationUtils.isBlank(value)) {
            value = Uri.decode(value);
        }
        return !ValidationUtils.isBlank(value) ? value : defaultVaule;
    }

    public static int getIntQueryParameter(Uri uri, String name, int defaultValue) {
        // The default is passed as text, so a missing parameter parses back to defaultValue, and
        // ?page=abc also yields the default.
        String queryParam = getQueryParameterOrDefault(uri, name, String.valueOf(defaultValue));
        try {
            int value = Integer.parseInt(queryParam);
            return value;
        } catch (final Exception e) {
            return defaultValue;
        }
    }
}
