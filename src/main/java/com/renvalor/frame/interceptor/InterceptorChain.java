package com.renvalor.frame.interceptor;

import com.renvalor.frame.core.ActivityHost;

/**
 * 依次执行拦截器，全部放行后调用 host.refresh()
 */
public final class InterceptorChain {
    private final ActivityHost host;
    private final Interceptor[] interceptors;
    private int index = 0;

    public InterceptorChain(ActivityHost host, Interceptor[] interceptors) {
        this.host = host;
        this.interceptors = interceptors == null ? new Interceptor[0] : interceptors;
    }

    public final void proceed() {
        if (index < interceptors.length) {
            interceptors[index++].intercept(this);
        } else {
            host.refresh();
        }
    }

    public final ActivityHost getHost() {
        return host;
    }

    public final ActivityHost getActivityHost() {
        return host;
    }
}
