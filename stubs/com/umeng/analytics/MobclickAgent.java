// Stand-in for the Umeng analytics SDK's MobclickAgent (not served): keeps the configuration,
// sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    private static UMAnalyticsConfig config;

    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME
    }

    public static class UMAnalyticsConfig {
        public final Context context;
        public final String appKey;
        public final String channelId;
        public final EScenarioType type;
        public final boolean catchException;

        public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType type, boolean catchException) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
            this.type = type;
            this.catchException = catchException;
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig configure) {
        config = configure;
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
