/*
 * Shows the settings screen, with logout, privacy agreement, help-and-feedback and address entries
 * all routed through one onClick. The logout button is visible only when AccountManager reports a
 * login at creation time, and is hidden again once a logout starts. An AccountPresenter registered
 * in onCreate and unregistered in onDestroy finishes the screen when the login state turns false,
 * and hides the progress indicator on logout.
 */
package com.renvalor.conch.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.presenter.AccountCallback;
import com.renvalor.conch.account.presenter.AccountPresenter;
import com.renvalor.conch.account.view.LoginActivity;
import com.renvalor.conch.core.TitleActivity;

public class SettingActivity extends TitleActivity implements View.OnClickListener {

    private View logoutButton;

    public SettingActivity() {
        super("setting");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        logoutButton = findViewById(R.id.logout);
        logoutButton.setOnClickListener(this);
        findViewById(R.id.privacy_agreement).setOnClickListener(this);
        findViewById(R.id.help_and_feedback).setOnClickListener(this);
        findViewById(R.id.my_address).setOnClickListener(this);

        // Visibility is decided once here; after that only the logout click changes it.
        if (AccountManager.isLoggedIn()) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }
        // Registered here and unregistered in onDestroy so the callback does not outlive the
        // activity.
        userObserver = new AccountPresenter(sessionListener);
        userObserver.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userObserver.unregister();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        Intent url;

        if (id == R.id.logout) {
            // Progress is shown before logout(true) and is hidden by sessionListener.onLogout; the
            // early return skips startActivity because no screen is opened.
            showProgress();
            AccountManager.getInstance().logout(true);
            logoutButton.setVisibility(View.GONE);
            return;
        } else if (id == R.id.privacy_agreement) {
            url = AboutActivity.createIntent(this);
        } else if (id == R.id.help_and_feedback) {
            url = HelpFeedbackActivity.createIntent(this);
        } else if (id == R.id.my_address) {
            // The address list needs a login: when logged out, its intent is handed to
            // LoginActivity so that screen can be opened after a successful login instead of
            // directly.
            url = AddressListActivity.createIntent(this);
            if (!AccountManager.isLoggedIn()) {
                startActivity(LoginActivity.newIntentWithSuccess(this, url));
                return;
            }
        } else {
            // Any other view id opens nothing.
            return;
        }
        startActivity(url);
    }

    /**
     * Null until onCreate; onDestroy calls unregister on it, so it relies on onCreate having run.
     */
    private AccountPresenter userObserver = null;
    private AccountCallback sessionListener = new AccountCallback() {

        @Override
        public void onLoginStateChanged(boolean isLogged) {
            super.onLoginStateChanged(isLogged);
            if (!isLogged) {
                SettingActivity.this.finish();
            }
        }

        @Override
        public void onLogout() {
            dismissProgress();
        }
    };
}
