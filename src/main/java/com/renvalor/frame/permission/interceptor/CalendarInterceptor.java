/*
 * Lets an interceptor chain continue only once WRITE_CALENDAR is granted. While it is missing, the
 * permission is requested. If a request has already been made and no rationale is due, a dialog
 * instead offers to open this app's details page in Settings, and cancelling that dialog finishes
 * the host activity. The static flag is shared by every instance for the life of the process.
 */
package com.renvalor.frame.permission.interceptor;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.renvalor.frame.core.ActivityHost;
import com.renvalor.frame.interceptor.Interceptor;
import com.renvalor.frame.interceptor.InterceptorChain;
import com.renvalor.frame.permission.PermissionHelper;
import com.renvalor.frame.widget.Dialoger;

public class CalendarInterceptor implements Interceptor {

  private static boolean calendarRequested;

  @Override public void intercept(InterceptorChain chain) {
    final ActivityHost activityHost = chain.getActivityHost();
    if (PermissionHelper.isGranted(Manifest.permission.WRITE_CALENDAR)) {
      chain.proceed();
    } else {
      // The first request always goes out; later ones go out only while shouldShowRationale is
      // true. A denial the system no longer asks about therefore leads to the settings dialog.
      if (!calendarRequested || PermissionHelper.shouldShowRationale(activityHost.getActivity(),
          Manifest.permission.WRITE_CALENDAR)) {
        calendarRequested = true;
        PermissionHelper.request(activityHost.getActivity(),
            new String[]{Manifest.permission.WRITE_CALENDAR});
      } else {
        // 权限被拒绝且不再提示时，引导用户去设置页开启
        Dialoger dialoger = Dialoger.create((FragmentActivity) activityHost.getActivity());
        dialoger.setMessage("需要使用日历权限");
        dialoger.setPositiveButton("去设置", new Dialoger.OnPositiveClickListener() {
          @Override public void onClick(Dialog dialog) {
            dialog.dismiss();
            // The Settings details screen takes a package: URI naming the app whose page it shows.
            Uri packageURI = Uri.fromParts("package", activityHost.getActivity().getPackageName(), null);
            activityHost.getActivity().startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI));
          }
        });
        dialoger.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            activityHost.getActivity().finish();
          }
        });
        dialoger.showDialog();
      }
    }
  }
}
