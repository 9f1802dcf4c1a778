/*
 * A LoginView that reacts to the outcome of a login. On failure it only hides loading. On success
 * it hides loading, shows a toast and logs a sign-in success event. It then tries to start the
 * "successIntent" extra and finishes LoginActivity with a slide transition.
 */
package com.renvalor.conch.account.view;

import android.content.Intent;
import android.text.TextUtils;

import com.renvalor.conch.account.R;
import com.renvalor.conch.account.presenter.LoginView;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 登录回调
 */
final class LoginActivityCallback implements LoginView {
    /**
     * Used to reach the activity's loading, intent and finish calls.
     */
    final LoginActivity activity;

    LoginActivityCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginFailed() {
        activity.hideLoading();
    }

    @Override
    public final void onLoginSuccess() {
        activity.hideLoading();
        ToastUtils.show(R.string.login_success);

        // 统计登录成功次数
        HashMap<String, String> values = new HashMap<>();
        values.put("label", "success");
        String channel = AppUtil.getMetaData(AppUtil.getContext(), "channel");
        values.put("channel", TextUtils.isEmpty(channel) ? "conch" : channel);
        MobclickAgent.onEvent(AppUtil.getContext(), "signin", values);

        // Any exception while reading or starting the follow-up intent is ignored, and the finally
        // block still finishes the login screen.
        try {
            Intent nextIntent = activity.getIntent().getParcelableExtra("successIntent");
            activity.startActivity(nextIntent);
        } catch (Exception e) {
            // do nothing
        } finally {
            activity.finish();
        }

        // Runs after finish so the closing login screen uses the slide-left-in, slide-right-out
        // pair.
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
