package com.renvalor.frame.permission;

/**
 * 权限被授予时回调
 */
public interface PermissionListener {
    void onGranted();
}
