package com.renvalor.lib.kit;

import android.content.Context;

import com.renvalor.frame.core.BaseApplication;

/**
 * 应用级 Context
 */
public final class AppKit {
    public static Context context = null;

    static {
        context = BaseApplication.getInstance();
    }
}
