package com.renvalor.frame.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * 同 PermissionChecker，以应用 Context 检查
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean isGranted(String permission) {
        return PermissionChecker.isGranted(PermissionChecker.getContext(), permission);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void request(Activity activity, String[] permissions) {
        PermissionChecker.requestPermissions(activity, permissions);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionChecker.handleResult(requestCode, grantResults);
    }
}
