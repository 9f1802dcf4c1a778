// Stand-in for the payment channel SDK's helper (obfuscated name kept as the callers use it): reads
// the SDK's JSON answer and shows a plain alert.
package com.zenbevio.pay.a;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class b {

    /** The SDK's answer as a JSON object; an unreadable answer gives an empty object. */
    public static JSONObject a(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public static void a(Context context, String title, String message, int icon) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
