// Stand-in for the payment channel's card-binding SDK (not served). It does not talk to any
// payment service: each bindCard answers through the handler with the result set below, which by
// default is a bind that did not go through; a test may set another result.
package com.zenbevio.pay.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

public class BindCardPayer {

    /** The JSON text every bindCard answers with; a test may replace it. */
    public static String result = "{\"ret_code\":\"1006\",\"ret_msg\":\"绑卡未完成\"}";

    private Handler handler;
    private int what;
    private boolean agreeFlag;

    public void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    public void setAgreeFlag(boolean agreeFlag) {
        this.agreeFlag = agreeFlag;
    }

    public void bindCard(JSONObject params, Activity activity) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, result);
            handler.sendMessage(msg);
        }
    }
}
