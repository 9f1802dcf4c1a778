/*
 * Hotline screen with a call button, several buttons that overwrite the clipboard, and a button
 * that launches another app by package name if it is installed. Calling goes through a runtime
 * CALL_PHONE permission request. The user's answer comes back through onRequestPermissionsResult,
 * which forwards it to PermissionHelper so the request's callback can fire. All clicks arrive
 * through onViewClick, which branches on the view id.
 */
package com.renvalor.module.setting.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.permission.PermissionCallback;
import com.renvalor.frame.permission.PermissionHelper;
import com.renvalor.frame.permission.PermissionRequest;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.setting.R;

import java.util.List;

@Clear
public class HelpHotlineActivity extends TitleActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_help_hotline);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, HelpHotlineActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Without this forward, the PermissionCallback registered in onViewClick would never
        // receive the grant or the denial.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewClick(View v) {
        final int viewID = v.getId();
        if (viewID == R.id.phone_button) {
            PermissionRequest repo = PermissionRequest.with(this)
                    .setTitle("")
                    .setRationale("示例应用需要拨打电话")
                    .setPermission(Manifest.permission.CALL_PHONE);
            // The user answers the system prompt after request() returns. Both callbacks are
            // empty, so granting in the prompt does not by itself open the confirm dialog.
            repo.setView(v).request(new PermissionCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied() {
                    // 授权被拒绝
                }
            });

            // Checked right after request(), so the confirm dialog appears only if the permission
            // was already held at click time. On a first-time tap the user has to tap again after
            // granting.
            if (repo.isGranted()) {
                Dialoger dialoger = Dialoger.create(HelpHotlineActivity.this)
                        .setTitle("");
                dialoger.setMessage("");
                dialoger.setPositiveButton("", new Dialoger.OnPositiveListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The dialog is dismissed before the call starts, so it does not stay open
                        // behind the dialer.
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(""));
                        startActivity(intent);
                    }
                });
                dialoger.setNegativeButton("", new Dialoger.OnNegativeListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialoger.show();
            }
        } else if (viewID == R.id.guanzhu0) {
            // 关注按钮点击事件
            clearClipboard();
        } else if (viewID == R.id.guanzhu1) {
            // 关注按钮点击事件
            clearClipboard();
        } else if (viewID == R.id.guanzhu2) {
            // 关注按钮点击事件
            clearClipboard();
        } else if (viewID == R.id.btn_open_wechat) {
            // 打开微信按钮点击事件
            clearClipboard();
            // The clipboard has already been overwritten at this point, whether or not the target
            // package is found.
            if (isWechatInstalled(HelpHotlineActivity.this)) {
                // getLaunchIntentForPackage returns the launcher entry of that package. The
                // install check above guards this call.
                startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
            } else {
                showToast("请安装微信后重试");
            }
        }
    }

    /**
     * Walks every installed package, fetched with flags 0 so only basic info is loaded, and
     * returns true on the first exact package-name match. A null list or no match returns false.
     * The cost grows with the number of installed packages.
     */
    public static boolean isWechatInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the primary clip with a new plain-text clip that has a null label, then shows a
     * toast. This matches the helper of the same name in the feedback screen.
     */
    private void clearClipboard() {
        android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        android.content.ClipData clipData = android.content.ClipData.newPlainText(null, "");
        clipboardManager.setPrimaryClip(clipData);
        showToast("");
    }


}
