/*
 * Shows the app version and four rows that each open an agreement or cost page. Every page address
 * is the configured base URL followed by a fixed path, and it is handed to Router.openUrl.
 * initData registers this activity as the click listener for all four rows, and onClick picks the
 * path by view id.
 */
package com.renvalor.conch.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.route.Router;

@Clear(AuthInterceptor.class)
public class AboutActivity extends TitleActivity implements View.OnClickListener {

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_about);

        findViewById(R.id.rl_register_protocol).setOnClickListener(this);
        findViewById(R.id.rl_credit_authorization_protocol).setOnClickListener(this);
        findViewById(R.id.rl_mall_user_agreement).setOnClickListener(this);
        findViewById(R.id.rl_user_cost_table).setOnClickListener(this);

        ((TextView) findViewById(R.id.version_tv)).setText("v " + AppConfig.getInstance().getVersionName());
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        String url;
        // Each case builds its own address and opens it. An id with no matching case falls through
        // the switch, so url is never assigned and nothing is opened.
        switch (v.getId()) {

            case R.id.rl_register_protocol:
                url = AppConfig.getInstance().getBaseUrl() + "/member/registerProtocol";
                Router.openUrl(this, url);
                break;

            case R.id.rl_credit_authorization_protocol:
                url = AppConfig.getInstance().getBaseUrl() + "/member/creditAuthorizationProtocol";
                Router.openUrl(this, url);
                break;

            case R.id.rl_mall_user_agreement:
                url = AppConfig.getInstance().getBaseUrl() + "/help/mallUserAgreement";
                Router.openUrl(this, url);
                break;

            case R.id.rl_user_cost_table:
                url = AppConfig.getInstance().getBaseUrl() + "/loan/cost";
                Router.openUrl(this, url);
                break;
        }
    }
}
