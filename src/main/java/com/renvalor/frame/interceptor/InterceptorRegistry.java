package com.renvalor.frame.interceptor;

import com.renvalor.frame.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 按页面类上的 @Clear / @Before 过滤全局拦截器
 */
public final class InterceptorRegistry {

    public static final Interceptor[] DEFAULT_INTERCEPTORS = new Interceptor[0];

    public static Interceptor[] filter(Interceptor[] global, Class<?> clazz) {
        List<Interceptor> result = new ArrayList<>();
        Clear clear = clazz.getAnnotation(Clear.class);
        if (global != null) {
            for (Interceptor item : global) {
                if (clear != null && (clear.value().length == 0 || Arrays.asList(clear.value()).contains(item.getClass()))) {
                    continue;
                }
                result.add(item);
            }
        }
        Before before = clazz.getAnnotation(Before.class);
        if (before != null) {
            for (Class<? extends Interceptor> item : before.value()) {
                try {
                    result.add(item.newInstance());
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
        return result.toArray(new Interceptor[result.size()]);
    }
}
