/*
 * Collects free-text feedback and sends it from the send menu action, together with the app
 * version and device details. A blank entry is rejected with a toast. Otherwise a loading
 * indicator stays up until the asynchronous callback arrives. On success the screen thanks the
 * user and closes; on error it shows the returned message and stays open. Every menu selection is
 * reported to VdsAgent with its handled result.
 */
package com.renvalor.conch.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.net.api.ApiConfig;
import com.renvalor.conch.http.ApiCallback;
import com.renvalor.conch.http.ResponseData;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.ToastUtils;

public class FeedBackActivity extends TitleActivity {

    private EditText contentInput;

    public FeedBackActivity() {
        super("feedback");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // The feedback text box is looked up by the id user_agreement.
        contentInput = (EditText) findViewById(R.id.user_agreement);
    }

    public static Intent getFeedBackIntent(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        // Returning true makes the menu from menu_feedback visible.
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_send:
                // The text is trimmed first, so input made only of spaces counts as empty and
                // sends nothing.
                String content = contentInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("你还没有填写意见唷~");
                } else {
                    showLoading();
                    // The OS version goes out as one string of release and API level joined by a
                    // hyphen; the manufacturer and model are sent as separate fields.
                    String android_version = Build.VERSION.RELEASE + "-"
                            + Build.VERSION.SDK_INT;
                    String device = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    ApiConfig.getService().submitFeedback(content, AppUtil.getVersionName(), android_version,
                            device, model)
                            .enqueue(new ApiCallback<ResponseData>(ResponseData.class) {
                                @Override
                                public void onSuccess(ResponseData data) {
                                    // The loading indicator is hidden before finish closes the
                                    // screen.
                                    hideLoading();
                                    ToastUtils.showToast("感谢你的宝贵意见^_^");
                                    finish();
                                }

                                @Override
                                protected void onError(String url, int status, String msg) {
                                    // On failure the screen stays open with the text kept, so the
                                    // user can send again.
                                    ToastUtils.showToast(msg);
                                    hideLoading();
                                }
                            });
                }
                // The send action reports itself handled even when the input was empty.
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            default:
                // Any other item goes to the superclass, and its answer is both reported and
                // returned.
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
        }
    }
}
