/*
 * Lets an interceptor chain continue only when a member token is cached; otherwise it opens login
 * from the host activity and finishes that activity.
 */
package com.renvalor.frame.member;

import com.renvalor.frame.core.ActivityHost;
import com.renvalor.frame.interceptor.Interceptor;
import com.renvalor.frame.interceptor.InterceptorChain;

public class AuthInterceptor implements Interceptor {

    @Override
    public void intercept(InterceptorChain chain) {
        ActivityHost host = chain.getHost();
        if (MemberSession.isLoggedIn()) {
            chain.proceed();
        } else {
            MemberSession.openLogin(host.getActivity());
            host.getActivity().finish();
        }
    }
}
