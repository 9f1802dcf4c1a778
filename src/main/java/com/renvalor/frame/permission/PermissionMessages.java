package com.renvalor.frame.permission;

import android.Manifest;
import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * 权限说明：check() 有权限时返回 true；没有时在 anchor 处提示原因，点“允许”后申请
 */
public final class PermissionMessages {
    private final Activity activity;
    private String allow = "允许";
    private String reason = "";
    private String permission;
    private View anchor;
    private PermissionListener listener;

    private PermissionMessages(Activity activity) {
        this.activity = activity;
    }

    public static PermissionMessages with(Activity activity) {
        return new PermissionMessages(activity);
    }

    /**
     * 各权限被拒后的提示文字
     */
    public static String getMessage(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            return "请在设置中开启相机权限";
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return "请在设置中开启存储权限";
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return "请在设置中开启定位权限";
        } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
            return "请在设置中开启通讯录权限";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return "请在设置中开启录音权限";
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)
                || Manifest.permission.CALL_PHONE.equals(permission)) {
            return "请在设置中开启电话权限";
        } else if (Manifest.permission.WRITE_CALENDAR.equals(permission)) {
            return "请在设置中开启日历权限";
        }
        return "请在设置中开启所需权限";
    }

    public PermissionMessages setAllow(String allow) {
        this.allow = allow;
        return this;
    }

    public PermissionMessages setPositiveText(String allow) {
        return setAllow(allow);
    }

    public PermissionMessages setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public PermissionMessages setMessage(String reason) {
        return setReason(reason);
    }

    public PermissionMessages setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public PermissionMessages anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public PermissionMessages setAnchor(View anchor) {
        return anchor(anchor);
    }

    public PermissionMessages listener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionMessages setListener(PermissionListener listener) {
        return listener(listener);
    }

    public boolean check() {
        if (PermissionChecker.isGranted(activity, permission)) {
            return true;
        }
        if (anchor == null) {
            PermissionChecker.requestPermissions(activity, new String[]{permission}, listener);
            return false;
        }
        Snackbar.make(anchor, reason, Snackbar.LENGTH_LONG).setAction(allow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionChecker.requestPermissions(activity, new String[]{permission}, listener);
            }
        }).show();
        return false;
    }
}
