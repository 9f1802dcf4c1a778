package com.renvalor.lib.hybrid.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.renvalor.lib.hybrid.core.BrowserActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * A web page's side of the browser in tests. WebView runs no JavaScript under Robolectric, so a
 * page's call is handed to the object the page sees as {@code rwhandroid}, and the answer is read
 * from the script the bridge then loads into the page ({@code rwh.callbacks[id](...)}).
 */
public final class Page {
    public final BrowserActivity browser;
    public final WebView web;
    private int ids;

    private Page(BrowserActivity browser) {
        this.browser = browser;
        this.web = browser.getWebView();
    }

    /** Starts the browser screen the intent names. */
    public static Page open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return new Page((BrowserActivity) Robolectric.buildActivity(screen, intent).setup().get());
    }

    /** {@code rwhandroid.call(...)}; returns "code message" of the answer, or null when none came. */
    public String call(String name, String data) throws Exception {
        return text(callForAnswer(name, data));
    }

    public JSONObject callForAnswer(String name, String data) throws Exception {
        String id = String.valueOf(++ids);
        JSInterface bridge = (JSInterface) shadowOf(web).getJavascriptInterface("rwhandroid");
        bridge.call(new JSONObject().put("callname", name).put("calldata", data).put("callid", id).toString());
        shadowOf(Looper.getMainLooper()).idle();
        return answer(String.valueOf(ids));
    }

    /** "code message" of the answer last given to the page's latest call, or null. */
    public String lastAnswer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return text(answer(String.valueOf(ids)));
    }

    /** The answer last given to the page's callback for call id, or null. */
    public JSONObject answer(String id) throws Exception {
        String script = shadowOf(web).getLastLoadedUrl();
        String head = "javascript:rwh.callbacks[\"" + id + "\"](";
        return script != null && script.startsWith(head) ? new JSONObject(script.substring(head.length(), script.length() - 1)) : null;
    }

    public static String text(JSONObject answer) throws Exception {
        return answer == null ? null : answer.getInt("code") + " " + answer.getString("message");
    }
}
