/*
 * Interceptor step that lets the chain continue only when a user is logged in. Otherwise it
 * redirects the host to login, passing the host's current intent, and finishes the host without
 * calling proceed.
 */
package com.renvalor.frame.interceptor;

import android.app.Activity;
import android.content.Intent;

import com.renvalor.frame.core.ActivityHost;
import com.renvalor.frame.core.LoginHelper;

public class AuthInterceptor implements Interceptor {
    @Override
    public void intercept(InterceptorChain chain) {
        ActivityHost activityHost = chain.getActivityHost();
        if (!LoginHelper.isLogin()) {
            // The host itself is cast to Activity, so any host that is not an Activity subclass
            // throws ClassCastException here.
            Intent intent = ((Activity) activityHost).getIntent();
            LoginHelper.redirectToLogin(activityHost.getActivity(), intent);
            activityHost.getActivity().finish();
        } else {
            chain.proceed();
        }
    }
}
