/*
 * Shows an about screen with the app version and three links to agreement pages under
 * ApiConfig.baseUrl, each opened in WebPageActivity. The activity serves as the click listener for
 * all three links. getAboutIntent builds the intent that starts the screen.
 */
package com.renvalor.conch.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.net.api.ApiConfig;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.ui.base.RenvalorBaseActivity;
import com.zenvaro.web.WebPageActivity;

public class AboutActivity extends RenvalorBaseActivity implements View.OnClickListener {

    public AboutActivity() {
        super("about");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        findViewById(R.id.register_agreement).setOnClickListener(this);
        findViewById(R.id.credit_agreement).setOnClickListener(this);
        findViewById(R.id.user_agreement).setOnClickListener(this);

        ((TextView) (findViewById(R.id.verion_code))).setText("v " + AppUtil.getVersionName());
    }

    public static Intent getAboutIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the GrowingIO agent before it is dispatched by id.
        VdsAgent.onClick(this, v);
        // Each id appends a fixed path to baseUrl; for example, register_agreement opens baseUrl +
        // "/member/registerProtocol". Any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.register_agreement:
                startActivity(WebPageActivity.newIntent(this, ApiConfig.baseUrl + "/member/registerProtocol"));
                break;
            case R.id.credit_agreement:
                startActivity(WebPageActivity.newIntent(this, ApiConfig.baseUrl + "/member/creditAuthorizationProtocol"));
                break;
            case R.id.user_agreement:
                startActivity(WebPageActivity.newIntent(this, ApiConfig.baseUrl + "/help/mallUserAgreement"));
                break;
            default:
                break;
        }
    }
}
