package com.renvalor.frame.hybrid.core;

import android.app.Activity;
import android.text.TextUtils;

import com.renvalor.frame.hybrid.config.JsBridgeConfig;
import com.renvalor.frame.hybrid.config.JsRoutes;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * Native side of the page calls named by a path: "/member/loginResponse" runs
 * loginResponse() of the JSApi class registered for "/member"; "/closeWindow" runs
 * closeWindow() of the class registered for "/".
 */
public final class JsBridge {

    private static final JsBridge INSTANCE = new JsBridge();

    private final JsRoutes routes = new JsRoutes();

    private JsBridge() {
    }

    public static JsBridge me() {
        return INSTANCE;
    }

    public void init(JsBridgeConfig config) {
        config.configRoute(routes);
    }

    /**
     * Runs the call on a new instance of the route's API class.
     *
     * @param path     "/prefix/method"
     * @param data     the call's parameters as a JSON object (may be empty)
     * @param renderer receives the API's answer
     * @return false when no registered API has a method for the path
     */
    public boolean call(Activity activity, String path, String data, JSApi.Renderer renderer) throws Exception {
        int index = path.lastIndexOf('/');
        if (index < 0) {
            return false;
        }
        String prefix = index == 0 ? "/" : path.substring(0, index);
        String methodName = path.substring(index + 1);
        Class<? extends JSApi> apiClass = routes.get(prefix);
        if (apiClass == null || TextUtils.isEmpty(methodName)) {
            return false;
        }
        Method method;
        try {
            method = apiClass.getMethod(methodName);
        } catch (NoSuchMethodException e) {
            return false;
        }
        // only the API's own methods are callable, not those of JSApi or Object
        Class<?> owner = method.getDeclaringClass();
        if (owner == JSApi.class || owner == Object.class || Modifier.isStatic(method.getModifiers())) {
            return false;
        }
        JSONObject params = TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data);
        JSApi api = apiClass.newInstance();
        api.attach(activity, params, renderer);
        method.invoke(api);
        return true;
    }
}
