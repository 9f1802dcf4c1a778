/*
 * Sends free-text feedback with app and device details to /member/feedback. The text field is set
 * up in initData, and the feedback menu is inflated into the options menu. Choosing the
 * repay_history item checks the trimmed text, shows loading, and queues the request. A successful
 * response shows a thank-you toast and closes the screen. Every menu selection reports its handled
 * flag to VdsAgent before returning it.
 */
package com.renvalor.conch.setting;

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
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.util.ToastUtils;

@Clear(AuthInterceptor.class)
public class FeedBackActivity extends TitleActivity {

    private EditText feedbackEdit;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        feedbackEdit = (EditText) findViewById(R.id.feedback);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.feedback, menu);
        // Returning true makes the inflated items visible.
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // True means the selection was handled here; other items take the superclass result.
        boolean result;
        switch (item.getItemId()) {
            case R.id.repay_history:
                // The text is trimmed, so input made only of whitespace counts as empty and is
                // rejected below without sending a request.
                String feedback = feedbackEdit.getText().toString().trim();
                if (TextUtils.isEmpty(feedback)) {
                    ToastUtils.show("你还没有填写意见唷~");
                    // An empty submission still reports the selection as handled.
                    result = true; break;
                }
                // Loading is shown before the request is queued, and both callbacks hide it again.
                showLoading();
                ApiRequest request = new ApiRequest();
                request.setPath("/member/feedback");
                request.addStringParam("content", feedback);
                // The app version is sent as "android-" followed by the version name, and the OS
                // version as the release string and the SDK level joined by "-".
                request.addStringParam("app_version", "android-" + AppConfig.getInstance().getVersionName());
                request.addStringParam("os_version", Build.VERSION.RELEASE + "-" + Build.VERSION.SDK_INT);
                request.addStringParam("vendor", Build.MANUFACTURER);
                request.addStringParam("model", android.os.Build.MODEL);
                ApiClient.getInstance().enqueueLogged(request, new JsonCallback<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        hideLoading();
                        ToastUtils.show("感谢你的宝贵意见^_^");
                        finish();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // Here the inherited error handling runs before the indicator is hidden.
                        super.onError(exception);
                        hideLoading();
                    }
                });
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        // The flag is boxed and passed to VdsAgent before the same value is returned to the
        // framework.
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }
}
