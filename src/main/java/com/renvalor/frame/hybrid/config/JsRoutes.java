package com.renvalor.frame.hybrid.config;

import com.renvalor.frame.hybrid.core.JSApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Path prefix ("/", "/member", ...) to the JSApi class that serves the calls under it.
 */
public final class JsRoutes {

    private final Map<String, Class<? extends JSApi>> routes = new HashMap<>();

    public JsRoutes add(String prefix, Class<? extends JSApi> apiClass) {
        routes.put(prefix, apiClass);
        return this;
    }

    public Class<? extends JSApi> get(String prefix) {
        return routes.get(prefix);
    }
}
