/*
 * Help screen whose six rows lead to support channels. They open the web help page in
 * BrowserActivity, the feedback form, or the hotline screen; copy the support email; show a WeChat
 * dialog and copy the account name; or open the Alipay repayment explanation. initData registers
 * this activity as the click listener for every row, and onClick dispatches on the view id.
 */
package com.renvalor.conch.setting;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.widget.DialogOfWechat;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.route.Router;

@Clear(AuthInterceptor.class)
public class HelpFeedbackActivity extends TitleActivity implements View.OnClickListener {

    private TextView emailText;
    /**
     * Fetched again on every click; the WeChat dialog's positive button uses the value it holds
     * when that button is pressed.
     */
    private ClipboardManager clipboard;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);

        emailText = (TextView) findViewById(R.id.email);

        findViewById(R.id.ll_wechat).setOnClickListener(this);
        findViewById(R.id.rl_hotline).setOnClickListener(this);
        findViewById(R.id.problem).setOnClickListener(this);
        findViewById(R.id.feedback_rl).setOnClickListener(this);
        findViewById(R.id.customer_email).setOnClickListener(this);
        findViewById(R.id.rl_alipay).setOnClickListener(this);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, HelpFeedbackActivity.class);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        int id = v.getId();
        // The clipboard is fetched before the dispatch, so the email branch and the dialog
        // callback both have it.
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (id == R.id.problem) {
            Intent intent = BrowserActivity.newIntent(this, AppConfig.getInstance().getBaseUrl() + "/help");
            startActivity(intent);

        } else if (id == R.id.feedback_rl) {
            Intent intent2 = FeedBackActivity.newIntent(this);
            startActivity(intent2);

        } else if (id == R.id.customer_email) {
            showToast("客服邮箱已复制");
            // Copies whatever text the email view currently shows; the toast appears before the
            // copy is made.
            clipboard.setText(emailText.getText());

        } else if (id == R.id.rl_hotline) {
            startActivity(HelpHotlineActivity.createIntent(this));

        } else if (id == R.id.ll_wechat) {
            // The title click only dismisses the dialog. The "保存" button copies the account name
            // again, shows a toast and dismisses.
            DialogOfWechat.newInstance(this)
                    .setTitleListener(new DialogOfWechat.TitleClickListener() {
                        @Override
                        public void onTitleClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("保存", new DialogOfWechat.PositiveListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            clipboard.setText("exampleofficial");
                            showToast("微信号已复制");
                            dialog.dismiss();
                        }
                    })
                    .showDialog();
            // Right after the dialog is shown, the same name is put on the clipboard through
            // setPrimaryClip with a toast, so it is copied even if the dialog's button is never
            // pressed.
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText(null, "exampleofficial");
            myClipboard.setPrimaryClip(myClip);
            showToast("已复制公众号'exampleofficial'到剪贴板");

        } else if (id == R.id.rl_alipay) {
            // Like the help page, this address is the configured base URL plus a fixed path,
            // opened through Router.
            String url = AppConfig.getInstance().getBaseUrl() + "/bill/alipayRepayExplain";
            Router.openUrl(this, url);
        }
    }
}
