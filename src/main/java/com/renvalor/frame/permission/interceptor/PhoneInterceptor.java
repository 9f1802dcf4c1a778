/*
 * Gates the interceptor chain on the phone permissions as one set. There is no rationale branch:
 * whenever PermissionChecker.hasPermissions returns false, the whole set is requested and the
 * chain stops.
 */
package com.renvalor.frame.permission.interceptor;

import android.Manifest;
import android.os.Build;

import com.renvalor.frame.core.ActivityHost;
import com.renvalor.frame.interceptor.Interceptor;
import com.renvalor.frame.interceptor.InterceptorChain;
import com.renvalor.frame.permission.PermissionChecker;

public class PhoneInterceptor implements Interceptor {

    @Override
    public void intercept(InterceptorChain chain) {
        ActivityHost host = chain.getHost();
        String[] permissions = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
        // From API 16 READ_CALL_LOG joins the set, making three permissions instead of two.
        if (Build.VERSION.SDK_INT >= 16) {
            permissions = new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE};
        }
        if (PermissionChecker.hasPermissions(host.getActivity(), permissions)) {
            chain.proceed();
        } else {
            PermissionChecker.requestPermissions(host.getActivity(), permissions);
        }
    }

}
