package com.renvalor.frame.hybrid.core;

import android.app.Activity;

import com.renvalor.frame.core.NoProguard;

import org.json.JSONObject;

/**
 * Base of the native APIs a web page calls through the bridge. Each call gets a new instance:
 * the public no-argument method named by the last path segment runs, reads the page's
 * parameters with {@link #getPara} and answers once with {@link #render}.
 */
public abstract class JSApi implements NoProguard {

    /**
     * The browser screen the call came from.
     */
    protected Activity mContext;

    private JSONObject params = new JSONObject();

    private Renderer renderer;

    /**
     * Hands a call's answer back to the page.
     */
    public interface Renderer {
        void render(int code, String msg, String data);
    }

    final void attach(Activity context, JSONObject params, Renderer renderer) {
        this.mContext = context;
        this.params = params;
        this.renderer = renderer;
    }

    public String getPara(String name, String defaultValue) {
        return params.has(name) && !params.isNull(name) ? params.optString(name) : defaultValue;
    }

    public void render(int code, String msg, String data) {
        if (renderer != null) {
            renderer.render(code, msg, data);
        }
    }
}
