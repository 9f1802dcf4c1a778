// Stand-in for the NetEase Yidun captcha wrapper (the captcha service is not available): a plain
// dialog asks the user to confirm and hands back a one-time validate string.
package com.renvalor.lib.yidun.hybrid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.UUID;

public class CaptchaSdk {

    private final Context context;
    private String captchaId;
    private CaptchaListener listener;
    private boolean debug;
    private AlertDialog dialog;

    public CaptchaSdk(Context context) {
        this.context = context;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Builds the captcha dialog (not shown yet).
     */
    public void start() {
        dialog = new AlertDialog.Builder(context)
                .setTitle("安全验证")
                .setMessage("请点击确认完成安全验证")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onValidate("true", UUID.randomUUID().toString(), "");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        listener.onClose();
                    }
                })
                .create();
    }

    /**
     * May run off the main thread: true when the captcha id and the listener are set.
     */
    public boolean checkParams() {
        return !TextUtils.isEmpty(captchaId) && listener != null;
    }

    /**
     * Shows the captcha dialog.
     */
    public void validate() {
        if (dialog == null) {
            start();
        }
        dialog.show();
        listener.onReady(true);
    }
}
