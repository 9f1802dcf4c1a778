/*
 * A login screen that takes a phone number and password and sends them to ChsiAccountApi.login
 * after logging a sign-in analytics event. LoginPresenter gets a LoginActivityCallback bound to
 * this activity as its LoginView, and is attached in onCreate and detached in onDestroy. Callers
 * can pass a follow-up intent through newIntentWithSuccess, which the callback starts after a
 * successful login. Registration opens RegisterActivity for a result, and a successful result
 * fills both fields and presses the login button.
 */
package com.renvalor.conch.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renvalor.conch.account.R;
import com.renvalor.conch.account.api.ChsiAccountApi;
import com.renvalor.conch.account.presenter.LoginPresenter;
import com.renvalor.conch.account.presenter.LoginView;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.MyCleanEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LoginActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Declared before presenter because initializers run in order, so LoginPresenter receives a
     * non-null view.
     */
    private LoginView callback = new LoginActivityCallback(this);
    private ChsiAccountApi accountApi = new ChsiAccountApi();
    private LoginPresenter presenter = new LoginPresenter(callback, accountApi);

    /**
     * The request code used for RegisterActivity; onActivityResult acts only when it comes back
     * with this value.
     */
    private static int loginRequestCode = 100;

    /** 手机号 */
    MyCleanEditText phoneInput;

    /** 密码 */
    EditText pwdInput;

    public LoginActivity() {
        super("login");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        presenter.attach();

        phoneInput = (MyCleanEditText) findViewById(R.id.et_phone);
        pwdInput = (EditText) findViewById(R.id.et_pwd);

        // 忘记密码
        findViewById(R.id.login_forget_password).setOnClickListener(this);

        // 去注册
        findViewById(R.id.login_to_register).setOnClickListener(this);

        // 登陆
        findViewById(R.id.bt_login).setOnClickListener(this);

        // 显示跳转时传入的提示
        String toast = getIntent().getStringExtra("toast");
        // An optional "toast" extra lets the caller show a message as the screen opens.
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.show(toast);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * The follow-up intent is stored under "successIntent" only when non-null;
     * LoginActivityCallback reads that key after login.
     */
    public static Intent newIntentWithSuccess(Context context, Intent successIntent) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (successIntent != null) {
            intent.putExtra("successIntent", successIntent);
        }

        return intent;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public void onClick(View view) {
        // 忘记密码
        if (view.getId() == R.id.login_forget_password) {
            startActivity(FindPassWordActivity.newIntent(this));
        } else {
            if (view.getId() == R.id.login_to_register) {
                // 统计去注册点击次数
                HashMap<String, String> value = new HashMap<>();
                value.put("label", "click");
                String channel = AppUtil.getMetaData(AppUtil.getContext(), "channel");
                // Falls back to "conch" when the channel meta-data is empty, so the event always
                // has a channel value.
                value.put("channel", TextUtils.isEmpty(channel) ? "conch" : channel);
                MobclickAgent.onEvent(AppUtil.getContext(), "register", value);

                // Started for a result so the new account's phone and password can come back to
                // onActivityResult.
                startActivityForResult(RegisterActivity.newIntent(this), loginRequestCode);
            } else {
                // Login goes ahead only when both the phone and the password helpers return
                // non-empty values; otherwise the click does nothing.
                String phone = LoginPresenter.getPhone(phoneInput);
                if (!TextUtils.isEmpty(phone)) {
                    String pwd = LoginPresenter.getPassword(pwdInput);
                    if (!TextUtils.isEmpty(pwd)) {
                        // 统计登录点击次数
                        HashMap<String, String> values = new HashMap<>();
                        values.put("label", "commit");
                        String channel = AppUtil.getMetaData(AppUtil.getContext(), "channel");
                        values.put("channel", TextUtils.isEmpty(channel) ? "conch" : channel);
                        MobclickAgent.onEvent(AppUtil.getContext(), "signin", values);

                        // Loading is shown here and hidden by LoginActivityCallback on either
                        // outcome.
                        showLoading();
                        accountApi.login(phone, pwd);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both checks are needed: a cancelled registration, or a result for some other request,
        // leaves the fields untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == loginRequestCode) {
            phoneInput.setText(data.getStringExtra("phone"));
            pwdInput.setText(data.getStringExtra("password"));
            // Runs onClick for bt_login, so the auto-login goes through the same checks, analytics
            // event and loading as a manual tap.
            findViewById(R.id.bt_login).performClick();
        }
    }
}
