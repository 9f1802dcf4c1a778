/*
 * Loads the crypto and renvalor native libraries once, when the class loads, and exposes two
 * native entry points.
 */
package com.renvalor.android.crypt;

import android.content.Context;

public class Security {
    static {
        System.loadLibrary("crypto");
        System.loadLibrary("renvalor");
    }

    public static native String getCode();

    public static native void init(Context context, boolean debug);

}
