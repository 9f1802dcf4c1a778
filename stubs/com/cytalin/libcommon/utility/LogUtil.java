// Stand-in for the logging helper of the cytalin liveness SDK (not served): writes to logcat.
package com.cytalin.libcommon.utility;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logException(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
