/*
 * Holds one static OkHttpClient reference that getInstance returns, and takes a class-level lock
 * when that reference is null.
 */
package com.alibaba.sdk.android.oss;

import okhttp3.OkHttpClient;

public class OkHttpFactory {

    private static OkHttpClient singleton = null;

    private final static String TAGJSON = "okhttp";

    private final static String TAGNOR = "PRETTYLOGGER-okhttp";


    private static final int COUNT_REGRES = 3;


    public static OkHttpClient getInstance() {
        if (singleton == null) {

            synchronized (OkHttpFactory.class) {

            }

        }

        return singleton;
    }

}
