/*
 * Collects a new password twice for an account identified by the phone number and verification
 * code passed in the launching intent, then submits them for reset. onCreate reads both extras and
 * wires the two eye toggles and the submit button to the single onClick handler, which branches on
 * the view id. Submitting shows a loading dialog and calls ChsiAccountApi.resetPassword; the
 * outcome arrives through the ResetPasswordView callbacks, and each of them dismisses that dialog.
 * AccountHelper is attached in onCreate and detached in onDestroy, so its lifetime matches the
 * activity's.
 */
package com.renvalor.conch.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.account.R;
import com.renvalor.conch.account.api.ChsiAccountApi;
import com.renvalor.conch.account.presenter.AccountHelper;
import com.renvalor.conch.account.presenter.ResetPasswordView;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.MyCleanEditText;

public class ResetPasswordActivity extends TitleActivity implements View.OnClickListener, ResetPasswordView {

    /**
     * Extra keys shared by newIntent and onCreate; both sides must use the same constant, or the
     * reset request receives a null phone or code.
     */
    public static String EXTRA_PHONE  = "intent_phone";
    public static String EXTRA_CODE   = "intent_code";

    private MyCleanEditText passwordEdit;
    private MyCleanEditText repasswordEdit;

    private ImageView     passwordToggle;
    private ImageView     repasswordToggle;

    private String        phone;
    private String        code;
    /**
     * True means the next tap on the matching eye icon reveals the text, and each tap flips it;
     * repasswordVisible below works the same way for the second field.
     */
    private boolean       passwordVisible   = true;

    private boolean       repasswordVisible = true;

    private ChsiAccountApi       presenter = new ChsiAccountApi();

    private AccountHelper helper    = new AccountHelper(this);

    public ResetPasswordActivity() {
        super("reset_password");
    }

    /**
     * Builds the intent whose two extras onCreate reads; the phone and code stored here become the
     * first two arguments of the reset request.
     */
    public static Intent newIntent(Context context, String phone, String code) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_PHONE, phone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        Intent intent = getIntent();

        code = intent.getStringExtra(EXTRA_CODE);
        phone = intent.getStringExtra(EXTRA_PHONE);
        passwordEdit = (MyCleanEditText) findViewById(R.id.et_password);
        repasswordEdit = (MyCleanEditText) findViewById(R.id.et_repassword);
        passwordToggle = (ImageView) findViewById(R.id.et_password_im);
        repasswordToggle = (ImageView) findViewById(R.id.et_repassword_im);

        passwordToggle.setOnClickListener(this);
        repasswordToggle.setOnClickListener(this);

        findViewById(R.id.bt_login).setOnClickListener(this);

        // Paired with helper.detach in onDestroy.
        helper.attach();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.detach();
    }

    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);

        if (v.getId() == R.id.et_password_im) {

            // Example: on the first tap passwordVisible is true, so the field switches to plain
            // text with the open-eye icon and the flag becomes false; a second tap masks the text
            // again with the closed-eye icon.
            if (passwordVisible) {
                passwordToggle.setImageResource(R.drawable.ia_eye);
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordToggle.setImageResource(R.drawable.ia_close_eye);
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            passwordVisible = !passwordVisible;
            passwordEdit.postInvalidate();
            // Change cursor to the last
            CharSequence text = passwordEdit.getText();
            // Selection can only be set on a Spannable; the caret goes after the last character,
            // e.g. index 8 for an 8-character password.
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }

        } else if (v.getId() == R.id.et_repassword_im) {
            if (repasswordVisible) {
                repasswordToggle.setImageResource(R.drawable.ia_eye);
                repasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                repasswordToggle.setImageResource(R.drawable.ia_close_eye);
                repasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            repasswordVisible = !repasswordVisible;
            repasswordEdit.postInvalidate();
            // Change cursor to the last
            CharSequence repasswordText = repasswordEdit.getText();
            if (repasswordText instanceof Spannable) {
                Spannable spanText = (Spannable) repasswordText;
                Selection.setSelection(spanText, repasswordText.length());
            }
        } else {
            // Each field is checked through AccountHelper, and an empty result ends the click
            // without a request, so nothing is sent unless both values pass; getRepassword also
            // receives the first password.
            String password = AccountHelper.getPassword(passwordEdit);

            if (TextUtils.isEmpty(password)) {
                return;
            }
            String repassword = AccountHelper.getRepassword(repasswordEdit, password);

            if (TextUtils.isEmpty(repassword)) {
                return;
            }
            // The dialog stays up until onResetSuccess or hideProgress dismisses it.
            showLoadingDialog();
            presenter.resetPassword(phone, code, password, repassword);
        }
    }

    @Override
    public final void onResetSuccess() {
        dismissLoadingDialog();
        ToastUtils.show(R.string.login_reset_password_success);
        startActivity(LoginActivity.newIntent(this));
        finish();
    }

    @Override
    public final void hideProgress() {
        dismissLoadingDialog();
    }

}
