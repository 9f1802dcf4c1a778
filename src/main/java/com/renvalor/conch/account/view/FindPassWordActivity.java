/*
 * A password recovery screen driven by a phone number and an SMS code. The get-code button shows
 * loading and asks ChsiAccountApi to send a reset code. The other registered button sends the
 * phone and code for verification. FindPasswordPresenter gets this activity as its
 * FindPasswordView, and through that interface the screen starts the resend countdown, opens
 * ResetPasswordActivity on success or hides loading on error. The presenter is attached in
 * onCreate and detached in onDestroy, which also cancels any running countdown.
 */
package com.renvalor.conch.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvalor.conch.account.R;
import com.renvalor.conch.account.api.ChsiAccountApi;
import com.renvalor.conch.account.presenter.FindPasswordPresenter;
import com.renvalor.conch.account.presenter.FindPasswordView;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.SmsCountDownTimer;
import com.renvalor.conch.util.ToastUtils;

/**
 * 找回密码页面
 */
public class FindPassWordActivity extends TitleActivity implements View.OnClickListener, FindPasswordView {
    private EditText phoneInput = null;
    private EditText smsCodeInput = null;
    private Button smsButton = null;
    private SmsCountDownTimer smsTimer;

    /**
     * Set in the constructor, so it exists before onCreate can route clicks to it.
     */
    private ChsiAccountApi accountApi = null;
    private FindPasswordPresenter presenter = null;

    public FindPassWordActivity() {
        super("find_password");
        accountApi = new ChsiAccountApi();
        presenter = new FindPasswordPresenter(this);
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context,
                FindPassWordActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        smsCodeInput = (EditText) findViewById(R.id.et_smscode);
        Button loginButton = (Button) findViewById(R.id.bt_login);
        loginButton.setOnClickListener(this);
        smsButton = (Button) findViewById(R.id.bt_getsms);
        smsButton.setOnClickListener(this);
        presenter.attach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        presenter.detach();
    }

    @Override
    public void onClick(View view) {
        // Both buttons need a phone number; if the helper returns an empty one, the click does
        // nothing.
        String phoneNumber = FindPasswordPresenter.getPhone(phoneInput);
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Only bt_login and bt_getsms get this listener in onCreate, so the else branch
            // handles the get-code button.
            if (view.getId() == R.id.bt_login) {
                // 改密码提交的页面
                String smsCode = FindPasswordPresenter.getSmsCode(smsCodeInput);
                if (!TextUtils.isEmpty(smsCode)) {
                    // Unlike the get-code branch, no loading is shown before this request.
                    accountApi.verifyResetSmsCode(phoneNumber, smsCode);
                }
            } else {
                // 获取验证码
                showLoading();
                accountApi.sendResetSmsCode(phoneNumber);
            }
        }
    }

    @Override
    public final void onCountdownStart() {
        // Cancels any earlier timer so two countdowns never drive the same button.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        // 120000 ms counted down in 1000 ms ticks gives 120 ticks, about two minutes before the
        // button can be used again.
        smsTimer = new SmsCountDownTimer(smsButton, 120000L, 1000L, phoneInput);
        smsTimer.start();
    }

    @Override
    public final void onResetSuccess(String phone, String smsCode) {
        ToastUtils.show(R.string.login_reset_password_tip);
        // Passes the verified phone and code on so the next screen can set the new password, then
        // finishes so Back does not return to this step.
        startActivity(ResetPasswordActivity
                .newIntent(this, phone, smsCode));
        finish();
    }

    @Override
    public final void onError() {
        // Only clears the loading; any message is left to the caller.
        hideLoading();
    }

}
