/*
 * Signs a user in with phone and password, then either forwards to a pending destination or
 * returns to the caller. A tap on the login button checks the input and sends one login request
 * that includes the device fingerprint key. On success it waits for LoginHelper.saveLogin to
 * finish, then records analytics, sets an OK result carrying the token and any callid extra, and
 * closes the page. The register and forgot-password links only start those screens.
 */
package com.renvalor.module.member.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvalor.frame.core.LoginHelper;
import com.renvalor.frame.core.LoginResult;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.risk.device.DeviceFingerprint;
import com.renvalor.lib.kit.ToastUtil;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.member.R;
import com.renvalor.module.member.databinding.MemberActivityLoginBinding;

import java.util.HashMap;

@Clear
@Route(path = "/user/login")
public class LoginActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Set once in initView from the inflated layout; the click listeners are also attached there,
     * so every handler can read the inputs through it.
     */
    MemberActivityLoginBinding binding;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The view is inflated with no parent and passed to both setContentView and
        // DataBindingUtil.bind, so the binding wraps exactly the view on screen.
        View view = LayoutInflater.from(this).inflate(R.layout.member_activity_login, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        binding.tvRegister.setOnClickListener(this);
        binding.tvForget.setOnClickListener(this);
        binding.btLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (view.getId() == R.id.tv_forget) {
            startActivity(new Intent(this, ForgetPasswordActivity.class));
        } else if (view.getId() == R.id.bt_login) {
            // Spaces are removed anywhere in the number, not only at the ends, so input typed as
            // 123 4567 8901 becomes 12345678901 and passes the exact 11-character check below;
            // length is the only format rule applied.
            String phone = binding.etPhone.getText().toString().trim().replace(" ", "");

            // The password is only trimmed and checked for being non-empty here.
            String password = binding.etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.show("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show("密码不能为空");
                return;
            }
            ApiRequest request = new ApiRequest();
            request.setPath("/userapi/user/login.open");
            request.addParam("phone", phone);
            request.addParam("password", password);
            // The device fingerprint key from DeviceFingerprint travels in the same request as the
            // credentials.
            request.addParam("tdKey", DeviceFingerprint.getTdKey(this));
            // The loading indicator shown here is hidden in onError or, on success, only after the
            // saved login completes, so it stays up while the login is being stored.
            showLoading();
            HttpClient.getInstance().execute(request, new ResponseCallback<LoginResult>() {
                @Override
                public void onError(ApiException ex) {
                    // Base error handling runs first, then the indicator is hidden and a failed
                    // attempt is tracked on the login_page event.
                    super.onError(ex);
                    hideLoading();
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("is_login_success", "失败");
                    trackEvent("login_page", properties);

                }

                @Override
                public void onSuccess(final LoginResult user, boolean fromCache) {
                    // Analytics, the result and navigation all wait for saveLogin's callback, so
                    // they only happen once the login has been stored.
                    LoginHelper.saveLogin(user, new LoginHelper.Callback() {
                        @Override
                        public void onComplete() {
                            hideLoading();
                            HashMap<String, String> properties = new HashMap<>();
                            properties.put("is_login_success", "成功");
                            trackEvent("login_page", properties);
                            HashMap<String, String> loginproperties = new HashMap<>();
                            loginproperties.put("userid", "" + user.userId);
                            trackEvent("__login", loginproperties);
                            Intent result = new Intent();
                            // The callid extra, when the caller supplied one, is echoed back
                            // unchanged next to the token.
                            if (getIntent().hasExtra("callid")) {
                                result.putExtra("callid", getIntent().getStringExtra("callid"));
                            }
                            result.putExtra("token", user.rwh_token);
                            setResult(Activity.RESULT_OK, result);
                            try {
                                // The desIntent extra names where to go after login; it is only
                                // started if it resolves to an activity in this app's own package,
                                // otherwise the page just closes.
                                if (getIntent().hasExtra("desIntent")) {
                                    Intent desIntent = getIntent().getParcelableExtra("desIntent");
                                    if (isOwnActivity(desIntent)) {
                                        // All URI permission grant flags are cleared before the
                                        // forwarded intent is started, so it keeps its other flags
                                        // but grants no URI access.
                                        desIntent.setFlags(desIntent.getFlags()
                                                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                                        startActivity(desIntent);
                                        finish();
                                        // Forwarding uses the forward slide animation, while the
                                        // plain close below uses the reverse one.
                                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                                        return;
                                    }
                                }
                                finish();
                                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

                            } catch (Exception e) {
                                // Any exception while reading or starting the destination still
                                // closes the page, but without the custom transition.
                                finish();
                            }

                        }
                    });
                }
            });
        }

    }

    /**
     * Resolves the intent through the package manager and compares the resolved component's
     * package with this app's; a null intent, or one that resolves to nothing, returns false.
     */
    private boolean isOwnActivity(Intent intent) {
        if (intent == null) {
            return false;
        }
        ComponentName component = intent.resolveActivity(getPackageManager());
        return component != null && getPackageName().equals(component.getPackageName());
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
    }
}
