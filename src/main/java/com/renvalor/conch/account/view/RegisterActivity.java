/*
 * A registration form with phone, SMS code, password, an optional referee phone and an agreement
 * checkbox. RegisterTextWatcher sets whether the register button is enabled by checking the three
 * required fields. The get-code button calls RegisterPresenter.sendSmsCode, and onSmsSent starts a
 * two-minute countdown on that button. The register button runs local checks, logs an analytics
 * event and calls presenter.register. onRegisterSuccess returns the phone and password with
 * RESULT_OK and closes the screen. The two agreement links open web pages.
 */
package com.renvalor.conch.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.renvalor.conch.account.R;
import com.renvalor.conch.account.presenter.RegisterPresenter;
import com.renvalor.conch.account.presenter.RegisterView;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.data.api.ApiConfig;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.PhoneUtils;
import com.renvalor.conch.util.PrefUtils;
import com.renvalor.conch.util.SmsCountDownTimer;
import com.renvalor.conch.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zenvaro.web.WebPageActivity;

import java.util.HashMap;

/**
 * 注册页面
 */
public class RegisterActivity extends TitleActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, RegisterView {
    /**
     * Built in the constructor with this activity as its RegisterView, then attached in onCreate
     * and detached in onDestroy.
     */
    private RegisterPresenter presenter = null;

    /** 手机号 */
    EditText phoneInput = null;

    /** 短信验证码 */
    EditText smsCodeInput = null;

    /** 密码 */
    EditText pwdInput = null;

    /** 注册按钮 */
    View registerButton;

    /** 倒计时定时器 */
    private SmsCountDownTimer smsTimer;

    /** 查看密码 */
    private CheckBox passwordToggle = null;

    /** 同意协议checkbox */
    private CheckBox agreeCheckBox;

    /** 推荐人手机号 */
    private EditText refereeInput;

    /** 输入监听 */
    TextWatcher textWatcher = new RegisterTextWatcher(this);

    /**
     * The presenter is created here, before onCreate, but only attached once the views exist.
     */
    public RegisterActivity() {
        super("register");
        presenter = new RegisterPresenter(this);
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        smsCodeInput = (EditText) findViewById(R.id.et_smscode);
        pwdInput = (EditText) findViewById(R.id.et_pwd);
        passwordToggle = (CheckBox) findViewById(R.id.password_button);
        agreeCheckBox = (CheckBox) findViewById(R.id.ck_agree);
        refereeInput = (EditText) findViewById(R.id.et_referee);
        Button smsButton = (Button) findViewById(R.id.bt_getsms);
        smsButton.setOnClickListener(this);
        passwordToggle.setOnCheckedChangeListener(this);
        // The password starts masked; onCheckedChanged switches between masked and plain text as
        // the toggle changes.
        pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // 监听输入
        phoneInput.addTextChangedListener(textWatcher);
        smsCodeInput.addTextChangedListener(textWatcher);
        pwdInput.addTextChangedListener(textWatcher);
        registerButton = findViewById(R.id.bt_register);
        registerButton.setOnClickListener(this);

        // 查看用户协议
        findViewById(R.id.user_agreement).setOnClickListener(this);
        // 查看服务协议
        findViewById(R.id.service_agreement).setOnClickListener(this);
        // Created once here but only started in onSmsSent; onDestroy cancels it without a null
        // check, relying on this line having run.
        smsTimer = new SmsCountDownTimer(smsButton, 120000L, 1000L, phoneInput);
        presenter.attach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsTimer.cancel();
        presenter.detach();
    }

    @Override
    public void onClick(View view) {
        // 查看用户协议
        if (view.getId() == R.id.user_agreement) {
            startActivity(WebPageActivity
                    .newIntentWithMenus(this, ApiConfig.WEB_BASE_URL + "/member/registerProtocol",
                            "乐享贷平台注册使用协议"));
        } else {
            // 征信调查授权协议
            if (view.getId() == R.id.service_agreement) {
                startActivity(WebPageActivity
                        .newIntentWithMenus(this,
                                ApiConfig.WEB_BASE_URL + "/member/creditAuthorizationProtocol",
                                "征信调查授权协议"));
            } else {
                // The phone is read before both the get-code and the register branches, so an
                // empty phone blocks both.
                String phoneNumber = RegisterPresenter.getPhone(phoneInput);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (view.getId() == R.id.bt_getsms) {
                        // 获取验证码
                        showLoading();
                        presenter.sendSmsCode(phoneNumber);
                    } else {
                        if (view.getId() == R.id.bt_register) {
                            // 验证码
                            String smsCode = RegisterPresenter.getSmsCode(smsCodeInput);
                            if (!TextUtils.isEmpty(smsCode)) {
                                // 验证密码
                                String pwd = RegisterPresenter.getPassword(pwdInput);
                                if (!TextUtils.isEmpty(pwd)) {
                                    // 判断是否同意协议
                                    if (!agreeCheckBox.isChecked()) {
                                        ToastUtils.show("请先同意使用协议");
                                        return;
                                    }

                                    // 判断推荐人手机号
                                    String referee = refereeInput.getText().toString();
                                    // An empty referee is sent to the presenter as an empty string
                                    // rather than being rejected.
                                    if (TextUtils.isEmpty(referee)) {
                                        // 推荐人为空,不作处理
                                        referee = "";
                                    } else {
                                        // 推荐人不为空,判断是否是合法手机号
                                        if (!PhoneUtils.isMobileNumber((CharSequence) referee)) {
                                            ToastUtils.show("请输入推荐人的手机号码!");
                                            return;
                                        } else {
                                            // 推荐人不能是注册人自己的手机号
                                            if (referee.equals(phoneNumber)) {
                                                ToastUtils.show("推荐人手机号码不能是注册手机号码!");
                                                return;
                                            }
                                        }
                                    }

                                    // Loading is shown before the analytics event and the request;
                                    // onError or the success path ends the screen's waiting state.
                                    showLoading();

                                    // 统计注册点击次数
                                    HashMap<String, String> values = new HashMap<>();
                                    values.put("label", "commit");
                                    String channel = AppUtil.getMetaData(AppUtil.getContext(), "channel");
                                    values.put("channel", TextUtils.isEmpty(channel) ? "conch" : channel);
                                    MobclickAgent.onEvent(AppUtil.getContext(), "register", values);

                                    presenter.register(phoneNumber, smsCode, pwd, referee);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean visible) {
        // When the toggle is checked, the password shows as plain text; when unchecked, it is
        // masked again.
        if (visible) {
            pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void onSmsSent() {
        hideLoading();
        smsCodeInput.requestFocus();
        // The countdown starts only after the presenter reports the SMS as sent, so a failed send
        // leaves the button usable.
        smsTimer.start();
        ToastUtils.showMessage("短信验证码发送成功");

    }

    @Override
    public final void onError() {
        hideLoading();
    }

    @Override
    public final void onRegisterSuccess(String phone, String password) {
        // 注册成功,跳转至登录页
        PrefUtils.putBoolean(this, "isAuth", true);
        Intent data = new Intent();
        data.putExtra("phone", phone);
        data.putExtra("password", password);
        // LoginActivity's onActivityResult reads these two extras, fills its fields and presses
        // login automatically.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
