/*
 * Shows the help-and-feedback screen and sends each tapped row to its destination: web routes
 * built from the configured base URL plus a path constant, the feedback and hotline screens, a
 * clipboard copy of the displayed support email, or a dialog with a copy button. initView must run
 * first, because it sets the layout, caches the email TextView and registers this activity as the
 * click listener. onClick then branches on the tapped view's id.
 */
package com.renvalor.module.setting.view;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.module.setting.DialogOfWechat;
import com.renvalor.module.setting.R;
import com.renvalor.router.RouterPaths;

@Clear
public class HelpFeedbackActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Cached in initView. onClick copies whatever text this view shows at tap time, so the field
     * must be set before any click arrives.
     */
    private TextView emailView;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
        emailView = (TextView) findViewById(R.id.email);
        findView(R.id.ll_wechat).setOnClickListener(this);
        findView(R.id.rl_hotline).setOnClickListener(this);
        findViewById(R.id.problem).setOnClickListener(this);
        findViewById(R.id.feedback_rl).setOnClickListener(this);
        findViewById(R.id.customer_email).setOnClickListener(this);
        findView(R.id.rl_alipay).setOnClickListener(this);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, HelpFeedbackActivity.class);
    }

    /**
     * Reassigned on every click in onClick. The dialog's copy callback reads this field when the
     * user taps, not when the dialog was built.
     */
    private ClipboardManager clipboardManager;

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (viewId == R.id.problem) {
            // 常见问题
            RouteNavigator.navigate(this, AppConfig.getInstance().getBaseUrl() + RouterPaths.PROBLEM_PATH);
        } else if (viewId == R.id.feedback_rl) {
            // 意见反馈
            startActivity(FeedBackActivity.createIntent(this));
        } else if (viewId == R.id.customer_email) {
            //复制客服邮箱到剪贴板
            showToast("客服邮箱已复制");
            // The toast is shown before the copy, so it appears even if setText then fails.
            clipboardManager.setText(emailView.getText());
        } else if (viewId == R.id.rl_hotline) {
            // 客服热线
            startActivity(HelpHotlineActivity.newIntent(this));
        } else if (viewId == R.id.ll_wechat) {
            // 微信公众号

            DialogOfWechat.create(this).setCloseListener(new DialogOfWechat.OnCloseListener() {
                @Override
                public void onClose(Dialog dialog) {
                    dialog.dismiss();
                }
            }).setCopyButton("", new DialogOfWechat.OnCopyListener() {
                @Override
                public void onCopy(Dialog dialog) {
                    clipboardManager.setText("");
                    showToast("微信号已复制");
                    dialog.dismiss();
                }
            }).show();
            // Runs as soon as show() returns, before the user can touch the dialog. The clipboard
            // is therefore replaced here whichever dialog button is tapped later.
            clearClipboard();
        } else if (viewId == R.id.rl_alipay) {
            // 官方支付宝
            RouteNavigator.navigate(this, AppConfig.getInstance().getBaseUrl() + RouterPaths.ALIPAY_PATH);
        }
    }

    /**
     * Builds a new plain-text ClipData with a null label, sets it as the primary clip in place of
     * any earlier content, then shows a toast.
     */
    private void clearClipboard() {
        android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        android.content.ClipData clipData = android.content.ClipData.newPlainText(null, "");
        clipboardManager.setPrimaryClip(clipData);
        showToast("");
    }
}
