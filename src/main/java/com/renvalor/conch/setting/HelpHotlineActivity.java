/*
 * Help screen that offers three ways to reach support: copying an account name to the clipboard,
 * dialing a hotline after a permission check and a confirmation dialog, and launching an app found
 * by its package name. onViewClick routes each button id to one of these actions, and
 * copyPublicAccount is shared by four of the click cases. onRequestPermissionsResult hands
 * permission answers to PermissionChecker, which the phone button's check goes through.
 */
package com.renvalor.conch.setting;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.renvalor.conch.R;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.permission.PermissionChecker;
import com.renvalor.frame.permission.PermissionListener;
import com.renvalor.frame.permission.PermissionMessages;
import com.renvalor.frame.widget.Dialoger;

import java.util.List;

@Clear(AuthInterceptor.class)
public class HelpHotlineActivity extends TitleActivity {

    /**
     * Builds the intent that opens this screen; callers start it themselves.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, HelpHotlineActivity.class);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_help_hotline);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes on the request code and grant results; the permission name array is not
        // forwarded.
        PermissionChecker.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {

            // The three follow buttons share one action, so each case only copies the account
            // name.
            case R.id.guanzhu0:
                copyPublicAccount();
                break;
            case R.id.guanzhu1:
                copyPublicAccount();
                break;
            case R.id.guanzhu2:
                copyPublicAccount();
                break;

            case R.id.phone_button:
                PermissionMessages pm = PermissionMessages.with(this)
                        .setPositiveText("允许")
                        .setMessage("示例应用需要拨打电话")
                        .setPermission(Manifest.permission.CALL_PHONE);
                // The onGranted listener runs nothing, so the confirmation dialog below appears
                // only when check() returns true during this click.
                pm.setAnchor(v).setListener(new PermissionListener() {
                    @Override
                    public final void onGranted() {

                    }
                });
                if (pm.check()) {
                    Dialoger dialoger = Dialoger.create(this).setTitle("提示");
                    dialoger.setMessage("拨打客服电话:400-123-4567?");
                    // The button labelled confirm is registered as the negative button and is the
                    // one that dials; the positive button, labelled cancel, only dismisses.
                    dialoger.setNegativeButton("确定", new Dialoger.OnNegativeClickListener() {
                        @Override
                        public final void onClick(Dialog dialog) {
                            dialog.dismiss();
                            // ACTION_CALL dials at once without the dialer screen, which is why
                            // CALL_PHONE is checked before this point.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                            startActivity(intent);
                        }
                    });
                    dialoger.setPositiveButton("取消", new Dialoger.OnPositiveClickListener() {
                        @Override
                        public final void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialoger.showDialog();
                }
                break;

            case R.id.btn_open_wechat:
                copyPublicAccount();
                boolean hasInstalled = false;
                // Scans the installed packages for an exact package name match. A null list counts
                // as not installed, so the user gets a toast instead of a launch.
                List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
                if (packages != null) {
                    for (int i = 0; i < packages.size(); i++) {
                        String packageName = packages.get(i).packageName;
                        if (packageName.equals("com.tencent.mm")) {
                            hasInstalled = true;
                            break;
                        }
                    }
                }

                if (hasInstalled == true) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
                } else {
                    showToast("请安装微信后重试");
                }
                break;

        }
    }

    private void copyPublicAccount() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, only the plain-text account name.
        cmb.setPrimaryClip(ClipData.newPlainText(null, "exampleaccount"));
        showToast("已复制公众号'exampleaccount'到剪贴板");
    }
}
