package com.renvalor.frame.network.cookie.store;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView 页面要带上的 cookie（BrowserActivity 打开页面时写入 CookieManager）
 */
public final class WebStore {
    private static final WebStore instance = new WebStore();
    private final Map<String, String> cookies = new HashMap<>();

    private WebStore() {
    }

    public static WebStore me() {
        return instance;
    }

    public synchronized void setCookie(String name, String value) {
        cookies.put(name, value);
    }

    public synchronized Map<String, String> getCookies() {
        return new HashMap<>(cookies);
    }
}
