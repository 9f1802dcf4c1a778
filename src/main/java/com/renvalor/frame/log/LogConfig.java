package com.renvalor.frame.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 日志配置：调试包输出日志
 */
public final class LogConfig {
    private static boolean enabled = true;
    private static String tag = "renvalor";

    public static void init(Context context) {
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getTag() {
        return tag;
    }
}
