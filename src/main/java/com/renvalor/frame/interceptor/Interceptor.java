package com.renvalor.frame.interceptor;

/**
 * 页面拦截器：放行时调用 chain.proceed()
 */
public interface Interceptor {
    void intercept(InterceptorChain chain);
}
