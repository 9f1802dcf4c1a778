// Stand-in for the payment channel SDK's pay call (obfuscated name kept as the callers use it). It
// does not talk to any payment service: each pay answers through the handler with the result set
// below, which by default is a payment that did not go through; a test may set another result.
package com.zenbevio.pay.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

public class j {

    /** The JSON text every pay answers with; a test may replace it. */
    public static String result = "{\"ret_code\":\"1006\",\"ret_msg\":\"支付未完成\"}";

    private Handler handler;
    private int what;
    private boolean testMode;

    public void a(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    public void b(boolean testMode) {
        this.testMode = testMode;
    }

    /** Starts the payment of the order in params; true when it was handed on. */
    public boolean b(JSONObject params, Activity activity) {
        if (handler == null || params == null) {
            return false;
        }
        Message.obtain(handler, what, result).sendToTarget();
        return true;
    }
}
