/*
 * Shows the help-and-feedback screen: onCreate routes six buttons to one onClick handler and
 * registers an account observer, which onDestroy unregisters. onClick opens the FAQ web page or
 * the feedback screen, copies the shown email or group number to the clipboard, or shows the
 * official-account dialog. For the call button it first requests the phone permission, then offers
 * a confirm dialog whose positive button places the call through callDialogListener. The account
 * observer closes the screen as soon as the login state turns to logged out.
 */
package com.renvalor.conch.ui.personal;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.account.presenter.AccountCallback;
import com.renvalor.conch.account.presenter.AccountPresenter;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.data.api.ApiConfig;
import com.renvalor.conch.permission.PermissionCallback;
import com.renvalor.conch.permission.PermissionRequest;
import com.renvalor.conch.permission.PermissionUtils;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.DialogCancelListener;
import com.renvalor.conch.widget.DialogConfirmListener;
import com.renvalor.conch.widget.DialogOfWechat;
import com.renvalor.conch.widget.dialog.ConfirmDialog;
import com.zenvaro.web.WebPageActivity;

public class HelpFeedbackActivity extends TitleActivity implements View.OnClickListener {

    private TextView emailText;
    private TextView qqGroupText;
    private ClipboardManager clipboardManager;

    public HelpFeedbackActivity() {
        super("help_feedback");
    }

    /**
     * Null until onCreate creates and registers it; onDestroy calls unregister on it, so it relies
     * on onCreate having run.
     */
    private AccountPresenter userObserver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feeback);

        emailText = (TextView) findViewById(R.id.email_text);
        qqGroupText = (TextView) findViewById(R.id.qq_group_text);

        findViewById(R.id.call_button).setOnClickListener(this);
        findViewById(R.id.faq_button).setOnClickListener(this);
        findViewById(R.id.contact_button).setOnClickListener(this);
        findViewById(R.id.email_service_text_copy).setOnClickListener(this);
        findViewById(R.id.qq_group_copy).setOnClickListener(this);
        findViewById(R.id.official_account_copy).setOnClickListener(this);
        // Registration pairs with unregister in onDestroy, so sessionListener stops getting
        // account callbacks once the activity is gone.
        userObserver = new AccountPresenter(sessionListener);
        userObserver.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userObserver.unregister();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, HelpFeedbackActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and grant results reach PermissionUtils, which is how the
        // PermissionRequest started by the call button learns the outcome; the permission names
        // are not passed on.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the instrumentation agent before any branch runs, so every tap on
        // these views is recorded.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // Fetched on every click and kept in the field, although only the two copy branches below
        // use it.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 进入帮助和反馈
        if (id == R.id.faq_button) {
            // The FAQ address is ApiConfig.baseUrl with "/help" appended directly, so the base
            // must not already end in a slash to avoid a double slash.
            startActivity(WebPageActivity.newIntentWithMenus(this, ApiConfig.baseUrl + "/help", "常见问题"));
        } else if (id == R.id.contact_button) {
            startActivity(FeedBackActivity.createIntent(this));
        }
        // 拨打电话
        else if (id == R.id.call_button) {
            // The request carries the allow-button text, a rationale message and the CALL_PHONE
            // permission; setAnchorView below ties it to the tapped view.
            PermissionRequest request = PermissionRequest.with(this)
                    .setPositiveText("允许")
                    .setRationale("示例应用需要拨打电话")
                    .setPermission(Manifest.permission.CALL_PHONE);
            request.setAnchorView(v)
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void onGranted() {
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
            // The confirm dialog is built only when requestIfNeeded returns true; otherwise this
            // click ends here and the empty grant and deny callbacks do nothing further.
            if (request.requestIfNeeded()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle("提示");
                confirmDialog.setMessage("拨打客服电话:400-555-0199?");
                // Both buttons share callDialogListener, which tells them apart by the which
                // argument.
                confirmDialog.setPositiveButton("确定", callDialogListener);
                confirmDialog.setNegativeButton("取消", callDialogListener);
                confirmDialog.show();
            }
        }
        // 复制邮箱
        else if (id == R.id.email_service_text_copy) {
            ToastUtils.show("客服邮箱已复制", 3000);
            // Copies whatever text the email view currently shows, so the copied value comes from
            // the layout rather than from this class; the toast is shown before the copy.
            clipboardManager.setText(emailText.getText());
        }
        // 复制QQ群号
        else if (id == R.id.qq_group_copy) {
            ToastUtils.show("QQ群已复制", 3000);
            clipboardManager.setText(qqGroupText.getText());
        }
        // 官方公众号二维码
        else if (id == R.id.official_account_copy) {
            // The cancel and confirm listeners both only dismiss the dialog; the "保存" button
            // performs no saving in this class.
            DialogOfWechat.with(this)
                    .setCancelListener(new DialogCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setConfirmButton("保存", new DialogConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Finishes the screen when the login state becomes false; onLogout hides the progress
     * indicator kept by TitleActivity.
     */
    private AccountCallback sessionListener = new AccountCallback() {

        @Override
        public void onLoginStateChanged(boolean isLogged) {
            super.onLoginStateChanged(isLogged);
            if (!isLogged) {
                HelpFeedbackActivity.this.finish();
            }
        }

        @Override
        public void onLogout() {
            dismissProgress();
        }
    };
    // 拨打客服电话对话框按钮监听器
    DialogInterface.OnClickListener callDialogListener = new DialogInterface.OnClickListener() {
        // Listener for the call confirm dialog; both its buttons end up here.
        @Override
        @Instrumented
        public void onClick(DialogInterface dialog, int which) {
            VdsAgent.onClick(this, dialog, which);
            // The dialog is dismissed for either button; only BUTTON_POSITIVE goes on to start
            // ACTION_CALL with the fixed tel: URI, which needs the CALL_PHONE permission requested
            // before the dialog was shown.
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:4005550199"));
                startActivity(intent);
            }
        }
    };
}
