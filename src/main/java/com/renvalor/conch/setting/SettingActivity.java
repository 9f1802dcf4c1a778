/*
 * Settings screen that links to the about, help and address management screens and offers logout.
 * initData wires the four buttons to onClick and stores the exit button, which refresh then shows
 * or hides by login state. initData must therefore run before refresh.
 */
package com.renvalor.conch.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.member.MemberSession;

/**
 * 更多设置
 */
@Clear(AuthInterceptor.class)
public class SettingActivity extends TitleActivity implements View.OnClickListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_setting);
        exitButton = findViewById(R.id.exit);
        exitButton.setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
        findViewById(R.id.address_manage).setOnClickListener(this);

    }

    @Override
    public final void refresh() {
        super.refresh();
        // Hiding the exit button for guests means logout is offered only to logged-in members.
        if (MemberSession.isLoggedIn()) {
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
        }
    }

    private View exitButton;

    @Override
    @Instrumented
    public void onClick(View v) {
        // Each click is reported to VdsAgent before it is dispatched, whatever its id.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.exit) {

            // Logs out and clears stored user data, then hides the button and closes the screen so
            // a member action is not left on display.
            MemberSession.logout();
            MemberSession.clearUserData();
            exitButton.setVisibility(View.GONE);
            finish();

        } else if (id == R.id.about) {

            startActivity(AboutActivity.newIntent(this));

        } else if (id == R.id.help) {

            startActivity(HelpFeedbackActivity.newIntent(this));
        } else if (id == R.id.address_manage) {

            startActivity(AddressListActivity.newIntent(this));

        }
    }
}
