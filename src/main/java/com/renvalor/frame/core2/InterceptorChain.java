/*
 * Collects interceptors in the order they are added; getInterceptors returns a fresh array
 * snapshot, so later additions do not change an array already handed out.
 */
package com.renvalor.frame.core2;

import com.renvalor.frame.interceptor.Interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截器链
 */
public final class InterceptorChain {
    private final List<Interceptor> interceptors = new ArrayList<>();

    public final InterceptorChain addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public final Interceptor[] getInterceptors() {
        final Interceptor[] resultArray = interceptors.toArray(new Interceptor[interceptors.size()]);
        return (resultArray == null) ? new Interceptor[0] : resultArray;
    }
}
