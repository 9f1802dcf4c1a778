package com.renvalor.frame.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

/**
 * 权限检查与申请；申请结果由 Activity.onRequestPermissionsResult 交回 handleResult
 */
public final class PermissionChecker {
    private static Context context;
    private static int nextRequestCode = 1;
    private static final SparseArray<PermissionListener> listeners = new SparseArray<>();

    private PermissionChecker() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isGranted(Context ctx, String permission) {
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        requestPermissions(activity, permissions, null);
    }

    public static synchronized void requestPermissions(Activity activity, String[] permissions, PermissionListener listener) {
        // request codes must fit in the lower 8 bits for FragmentActivity
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 200 + 1;
        if (listener != null) {
            listeners.put(requestCode, listener);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static synchronized void handleResult(int requestCode, int[] grantResults) {
        PermissionListener listener = listeners.get(requestCode);
        listeners.remove(requestCode);
        if (listener == null || grantResults == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        listener.onGranted();
    }

    public static void onResult(int requestCode, int[] grantResults) {
        handleResult(requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        handleResult(requestCode, grantResults);
    }
}
