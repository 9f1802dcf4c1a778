/*
 * Checks READ_CONTACTS before letting the interceptor chain go on, with three outcomes. If it is
 * held, the chain proceeds. If it is missing and no rationale is due, it is requested and the
 * chain stops. If it is missing and a rationale is due, the code logs, shows the permission's
 * message as a toast and proceeds.
 */
package com.renvalor.frame.permission.interceptor;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.renvalor.frame.core.ActivityHost;
import com.renvalor.frame.interceptor.Interceptor;
import com.renvalor.frame.interceptor.InterceptorChain;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.permission.PermissionChecker;
import com.renvalor.frame.permission.PermissionMessages;

public class ContactsInterceptor implements Interceptor {

    @Override
    public void intercept(InterceptorChain chain) {
        ActivityHost host = chain.getHost();
        if (PermissionChecker.hasPermissions(host.getActivity(), Manifest.permission.READ_CONTACTS)) {
            chain.proceed();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(host.getActivity(), Manifest.permission.READ_CONTACTS)) {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after a denial with don't-ask-again, so both cases land here and the chain does not
            // proceed.
            PermissionChecker.requestPermissions(host.getActivity(), new String[]{Manifest.permission.READ_CONTACTS});
        } else {
            Logger.info("check permission " + (Manifest.permission.READ_CONTACTS));
            Toast toast = Toast.makeText(host.getActivity(), PermissionMessages.getMessage(Manifest.permission.READ_CONTACTS), Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
            chain.proceed();
        }
    }

}
