// Stand-in for the Umeng push SDK's UMessage (not served): reads the push message JSON
// (msg_id, body.title/ticker/text/custom, builder_id).
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public String msg_id;
    public String title;
    public String ticker;
    public String text;
    public String custom;
    public int builder_id;

    public UMessage(JSONObject json) {
        msg_id = json.optString("msg_id");
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        title = body.optString("title");
        ticker = body.optString("ticker");
        text = body.optString("text");
        custom = body.optString("custom");
        builder_id = body.optInt("builder_id", json.optInt("builder_id"));
    }
}
