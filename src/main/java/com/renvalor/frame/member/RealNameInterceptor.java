/*
 * Lets the chain continue only when the cached member is marked real-name verified; otherwise the
 * chain stops and a dialog offers to verify or to leave, and both buttons finish the host
 * activity. When no member info is cached, getMember returns an empty Member, so the check fails
 * and the dialog shows.
 */
package com.renvalor.frame.member;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.core.ActivityHost;
import com.renvalor.frame.interceptor.Interceptor;
import com.renvalor.frame.interceptor.InterceptorChain;
import com.renvalor.frame.route.Router;
import com.renvalor.frame.widget.Dialoger;

public class RealNameInterceptor implements Interceptor {

    @Override
    public void intercept(InterceptorChain chain) {
        final ActivityHost host = chain.getHost();
        boolean isReal = MemberSession.getMember().is_real;
        if (isReal) {
            chain.proceed();
        } else {
            // The cast requires the host activity to be a FragmentActivity.
            Dialoger dialoger = Dialoger.create((FragmentActivity) host.getActivity())
                    .setMessage("请先完成实名认证");
            dialoger.setPositiveButton("去认证", new Dialoger.OnPositiveClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    // The target is the configured base URL plus the verify path; the page is
                    // opened before the host finishes.
                    Router.openUrl(host.getActivity(), AppConfig.getInstance().getBaseUrl() + "/userVerify/sesame");
                    dialog.dismiss();
                    host.getActivity().finish();
                }
            });
            dialoger.setNegativeButton("暂不认证", new Dialoger.OnNegativeClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    host.getActivity().finish();
                }
            });
            // Back and outside taps cannot dismiss the dialog, so the only ways out are the two
            // buttons.
            dialoger.setCancelable(false);
            dialoger.showDialog();
        }
    }
}
