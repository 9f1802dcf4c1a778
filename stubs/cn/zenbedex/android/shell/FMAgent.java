// Stand-in for the device-fingerprint SDK's FMAgent (not served): no device data is collected or
// sent; onEvent gives an empty black box.
package cn.zenbedex.android.shell;

import android.content.Context;

import java.util.Map;

public class FMAgent {
    private static String environment;

    public static void init(Context context, String env, Map<String, String> options) {
        environment = env;
    }

    public static String onEvent(Context context) {
        return "";
    }
}
