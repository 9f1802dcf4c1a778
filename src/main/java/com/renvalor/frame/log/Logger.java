package com.renvalor.frame.log;

import android.util.Log;

/**
 * 日志输出，LogConfig 关闭时不输出
 */
public class Logger {

    protected Logger() {
    }

    private static String text(Object msg) {
        if (msg instanceof Throwable) {
            return Log.getStackTraceString((Throwable) msg);
        }
        return String.valueOf(msg);
    }

    private static void print(int priority, String tag, Object msg) {
        if (LogConfig.isEnabled()) {
            Log.println(priority, tag == null || tag.isEmpty() ? LogConfig.getTag() : tag, text(msg));
        }
    }

    public static void d(Object msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void d(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(Object msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void debug(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(Object msg) {
        print(Log.INFO, null, msg);
    }

    public static void i(String tag, Object msg) {
        print(Log.INFO, tag, msg);
    }

    public static void info(Object msg) {
        print(Log.INFO, null, msg);
    }

    public static void info(String tag, Object msg) {
        print(Log.INFO, tag, msg);
    }

    public static void log(Object msg) {
        print(Log.VERBOSE, null, msg);
    }

    public static void log(String tag, Object msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void print(Object msg) {
        print(Log.VERBOSE, null, msg);
    }

    public static void warn(Object msg) {
        print(Log.WARN, null, msg);
    }

    public static void w(Object msg) {
        print(Log.WARN, null, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg + "\n" + text(tr));
    }

    public static void error(Object msg) {
        print(Log.ERROR, null, msg);
    }

    public static void error(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }
}
