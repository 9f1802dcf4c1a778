/*
 * Registers a new account from a phone number, an SMS code and a password, then logs the user in
 * and opens the home page. The code button sends the SMS request and, on success, disables itself
 * for a 60-second countdown; when that request fails with status 4105 a captcha runs, its result
 * is stored, and the button is clicked again so the next request carries it. The countdown
 * survives leaving the page: onBackPressed saves the send time and remaining time in
 * VerifyCodeCache, and initView reads them back to restore the phone and resume the timer.
 * Registration checks the inputs and the agreement toggle, then saves the returned login before
 * navigating.
 */
package com.renvalor.module.member.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.LoginHelper;
import com.renvalor.frame.core.LoginResult;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.lib.kit.SpanKit;
import com.renvalor.lib.kit.ToastUtil;
import com.renvalor.lib.kit.VerifyCodeCache;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.lib.yidun.hybrid.CaptchaListener;
import com.renvalor.lib.yidun.hybrid.CaptchaSdk;
import com.renvalor.module.member.R;
import com.renvalor.module.member.databinding.MemberActivityRegisterBinding;
import com.renvalor.module.member.model.StringResultModel;
import com.renvalor.router.RouterPaths;

import java.util.HashMap;

@Clear
@Route(path = "/user/register")
public class RegisterActivity extends TitleActivity implements View.OnClickListener {

    MemberActivityRegisterBinding binding;

    private static final String TAG = "Captcha";

    /**
     * Static, so the 2-second tap window is shared by every instance of this page and carries over
     * when one is closed and another opened.
     */
    private static long lastClickTime = 0L;

    /**
     * -1 means no code was sent from this instance; onBackPressed only persists the countdown once
     * a successful send has set this.
     */
    private long sendTimestamp = -1L;
    /**
     * Updated on every tick and zeroed on finish, so it holds the time left that onBackPressed
     * saves.
     */
    long millisUntilFinished = 0L;
    private CountDownTimer countDownTimer;
    private final int countdownMillis = 60 * 1000;
    /**
     * Starts true to match the checked image set in initView; the agree icon flips the flag and
     * the image together.
     */
    private boolean agreedToProtocol = true;

    private CaptchaTask mLoginTask = null;
    private CaptchaSdk moduleCaptcha = null;
    /**
     * Holds the captcha result between onValidate and the next code request; it is reset to empty
     * after every response, success or error, so each captcha result is sent at most once.
     */
    private String captchaCode;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.member_activity_register, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        binding.ivAgree.setImageResource(R.drawable.checked3x);
        initClickListeners();
        // The timer is built even when no time remains, so countDownTimer is never null for
        // onDestroy or later starts; it is only started if time is left.
        long countdownTime = VerifyCodeCache.getRemainingTime(getClass());
        startCountdown(countdownTime);
        // resume a countdown that was still running when the page was left
        if (countdownTime > 0) {
            binding.etPhone.setText(VerifyCodeCache.getPhone(getClass()));
            binding.btVerification.setTextColor(Color.WHITE);
            binding.btVerification.setEnabled(false);
            countDownTimer.start();
        }
        initCaptcha();
        initProtocolText();

    }

    private void initClickListeners() {
        binding.btVerification.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.ivAgree.setOnClickListener(this);
        binding.btRegister.setOnClickListener(this);
    }

    private void startCountdown(final long millis) {
        // Ticks every second and shows whole seconds by integer division, e.g. 59400 ms left gives
        // 59秒. Each call replaces the field, so callers must start the timer this creates.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                RegisterActivity.this.millisUntilFinished = millisUntilFinished;
                binding.btVerification.setText((millisUntilFinished / 1000) + "秒");
                binding.btVerification.setBackgroundResource(R.drawable.bg_verifacation_unenable);
            }

            @Override
            public void onFinish() {
                RegisterActivity.this.millisUntilFinished = 0L;
                // Resets the button only when a countdown had disabled it; otherwise the button
                // keeps its current look.
                if (!binding.btVerification.isEnabled()) {
                    binding.btVerification.setBackgroundResource(R.drawable.bg_verifacation);
                    binding.btVerification.setTextColor(Color.parseColor("#FF4F91"));
                    binding.btVerification.setEnabled(true);
                    binding.btVerification.setText("验证码");
                }
            }
        };
    }

    private void initCaptcha() {
        // The SDK object is created once and reused; the listener passed below is a field
        // initialized at construction, so it is already set when initView calls this.
        if (moduleCaptcha == null) {
            moduleCaptcha = new CaptchaSdk(this);
        }
        moduleCaptcha.setCaptchaId(AppConfig.getInstance().getCaptchaId());
        moduleCaptcha.setCaptchaListener(captchaListener);
        moduleCaptcha.setDebug(false);
    }

    private void initProtocolText() {
        // ClickableSpan taps are only delivered with LinkMovementMethod, and the transparent
        // highlight keeps a tapped link from showing a pressed background.
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvProtocol.setHighlightColor(getResources().getColor(R.color.transparent));
        // The leading agree text is grey and not clickable; each of the three protocol titles is a
        // ProtocolSpan that opens its page path under the web base URL.
        binding.tvProtocol.setText(new SpanKit()
                .append((CharSequence) "同意")
                .setForegroundColor(Color.parseColor("#b9bcc6"))

                .append((CharSequence) "《注册使用服务协议》、")
                .setClickSpan(new ProtocolSpan() {
                    @Override
                    public void onClick(View widget) {
                        openWebPage(RouterPaths.PROTOCOL_REGISTER);
                    }
                })
                .append((CharSequence) "《征信调查授权协议》、")
                .setClickSpan(new ProtocolSpan() {
                    @Override
                    public void onClick(View widget) {
                        openWebPage(RouterPaths.PROTOCOL_CREDIT);
                    }
                })
                .append((CharSequence) "《平台借款人费用表》")
                .setClickSpan(new ProtocolSpan() {
                    @Override
                    public void onClick(View widget) {
                        openWebPage(RouterPaths.PROTOCOL_FEE_TABLE);
                    }
                }).create());
    }

    /**
     * Draws the protocol links in blue without underline; subclasses only supply onClick.
     */
    abstract class ProtocolSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#3399ff"));
            ds.setUnderlineText(false);
        }
    }

    private void openWebPage(String url) {
        // The base URL and route path are joined as plain strings, so any separator between them
        // has to come from one of the two values.
        RouteNavigator.openUrl(this, AppConfig.getInstance().getWebBaseUrl() + url);
    }

    /**
     * Runs the SDK parameter check off the main thread, and onPostExecute calls validate if it
     * passes; moduleCaptcha.start() is called right away, without waiting for that check.
     */
    private void startCaptchaTask() {
        mLoginTask = new CaptchaTask();
        mLoginTask.execute();
        moduleCaptcha.start();

    }

    private CaptchaListener captchaListener = new CaptchaListener() {
        @Override
        public void onValidate(String validate, String message, String captchaId) {
            // The message argument, not validate, is what becomes captchaCode; an empty message
            // counts as a failed check and nothing is retried.
            if (message.length() > 0) {
                ToastUtil.show("验证成功");
                captchaCode = message;
                // retry sending the code, now with the captcha result
                binding.btVerification.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posting queues this click until the callback has returned; it still goes
                        // through onClick's 2-second and enabled checks, just like a user tap.
                        binding.btVerification.performClick();
                    }
                });

            } else {
                ToastUtil.show("验证失败");
            }

        }

        @Override
        public void onClose() {
            ToastUtil.show("关闭页面");
        }

        @Override
        public void onError(String msg) {
            Logger.e(TAG, "错误信息：" + msg);
        }

        @Override
        public void onReady(boolean isClosing) {
        }

        @Override
        public void onCancel() {
            // Cancels the parameter check only while it is running; onDestroy also calls this so
            // the task does not outlive the page.
            if (mLoginTask != null) {
                if (mLoginTask.getStatus() == AsyncTask.Status.RUNNING) {
                    Logger.e(TAG, "stop mLoginTask");
                    mLoginTask.cancel(true);
                }
            }
        }
    };


    /**
     * Returns true for a tap within 2000 ms of the last accepted one, and rejected taps don't move
     * the mark. E.g. with a tap accepted at 0 ms, a tap at 1500 ms is dropped and one at 2100 ms
     * is accepted and becomes the new mark.
     */
    private boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) <= 2000) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    public class CaptchaTask extends AsyncTask<Void, Void, Boolean> {

        CaptchaTask() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // checkParams runs on a background thread, and its Boolean is handed to onPostExecute
            // on the main thread.
            return moduleCaptcha.checkParams();
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            onVerifyResult(ret);
        }

        protected void onVerifyResult(Boolean ret) {
            if (ret) {
                moduleCaptcha.validate();
            } else {
                ToastUtil.show("验证码SDK参数设置错误,请检查配置");
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled task gets this call instead of onPostExecute, so validate is not called,
            // and the field is cleared.
            mLoginTask = null;
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.bt_verification) {
            Logger.e("demo_user", "bt_verification");
            if (isRapidClick()) {
                return;
            }
            // performClick on a disabled view still reaches this listener, so this check is what
            // stops the posted captcha retry during a countdown.
            if (!v.isEnabled()) {
                return;
            }
            String phone = binding.etPhone.getText().toString().trim().replace(" ", "");

            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.show("请输入11位手机号码");
                return;
            }
            ApiRequest request = new ApiRequest();
            request.setPath("/userapi/user/sendCode.open");
            request.addParam("phone", phone);
            // The captcha result is attached only when onValidate has stored a non-empty one.
            request.addParam("type", 0);
            if(captchaCode!=null&&captchaCode.length()>0){
                request.addParam("captchaCode",captchaCode);
            }

            showLoading();

            HttpClient.getInstance().execute(request, new ResponseCallback<StringResultModel>() {
                @Override
                public void onError(ApiException ex) {
                    super.onError(ex);
                    hideLoading();
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("is_register_verify_code_success", "失败");
                    trackEvent("regist_page", properties);
                    // The stored captcha result is dropped on any failure, so a retry after 4105
                    // needs a fresh captcha.
                    captchaCode = "";
                    // status 4105: the server asks for a captcha before sending the code
                    if(ex.getStatus()==4105) {
                        startCaptchaTask();
                    }
                }

                @Override
                public void onSuccess(StringResultModel model, boolean fromCache) {
                    HashMap<String, String> properties = new HashMap<>();
                    showToast(model.result);
                    properties.put("is_register_verify_code_success", "成功");
                    trackEvent("regist_page", properties);
                    captchaCode = "";
                    // Normally the button is still enabled here, so it is disabled, the send time
                    // and phone are cached, and a fresh 60-second timer is built and started. The
                    // phone is saved as typed, spaces included, so a restored field shows the same
                    // text.
                    if (binding.btVerification.isEnabled()) {
                        binding.btVerification.setTextColor(Color.WHITE);
                        binding.btVerification.setEnabled(false);
                        sendTimestamp = VerifyCodeCache.currentTime();
                        VerifyCodeCache.savePhone(binding.etPhone.getText().toString(), RegisterActivity.this.getClass());
                        startCountdown(countdownMillis);
                        countDownTimer.start();
                    } else {
                        // If the button was already disabled, the response instead returns it to
                        // its idle label and colour.
                        binding.btVerification.setTextColor(Color.parseColor("#FF4F91"));
                        binding.btVerification.setEnabled(true);
                        binding.btVerification.setText("验证码");
                    }
                    hideLoading();
                }
            });

        } else if (v.getId() == R.id.tv_login) {
            // Going to login just closes this page; the countdown is saved only in onBackPressed,
            // not on this path.
            finish();
        } else if (v.getId() == R.id.iv_agree) {
            agreedToProtocol = !agreedToProtocol;
            binding.ivAgree.setImageResource(agreedToProtocol ? R.drawable.checked3x : R.drawable.unchecked3x);
        } else if (v.getId() == R.id.bt_register) {
            // Checks run in this order and stop at the first failure: an 11-character phone after
            // removing spaces, a non-empty code, a password of at least 6 characters after
            // trimming, then the agreement toggle.
            String phone = binding.etPhone.getText().toString().trim().replace(" ", "");
            String mess = binding.etMessage.getText().toString().trim();
            String password = binding.etPassword.getText().toString().trim();

            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.show("请输入正确的手机号码");
                return;
            }

            if (TextUtils.isEmpty(mess)) {
                ToastUtil.show("验证码不能为空");
                return;
            }

            if (TextUtils.isEmpty(password) || password.length() < 6) {
                ToastUtil.show("请输入至少6位密码");
                return;
            }

            if (!agreedToProtocol) {
                ToastUtil.show("你需要同意相关协议");
                return;
            }

            ApiRequest request = new ApiRequest();
            request.setPath("/userapi/user/register.open");
            request.addParam("phone", phone);
            request.addParam("password", password);
            request.addParam("code", mess);

            showLoading();

            // The register response is parsed as a LoginResult, so a successful registration also
            // logs the user in through LoginHelper.saveLogin.
            HttpClient.getInstance().execute(request, new ResponseCallback<LoginResult>() {
                @Override
                public void onError(ApiException ex) {
                    super.onError(ex);
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("is_register_success", "失败");
                    trackEvent("regist_page", properties);
                    hideLoading();
                }

                @Override
                public void onSuccess(final LoginResult user, boolean fromCache) {
                    hideLoading();
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("is_register_success", "成功");
                    trackEvent("regist_page", properties);
                    HashMap<String, String> loginproperties = new HashMap<>();
                    loginproperties.put("userid", "" + user.userId);
                    trackEvent("__register", loginproperties);

                    // Navigation waits for the saved login; the home page opens with
                    // FLAG_ACTIVITY_CLEAR_TOP, and this page finishes afterwards.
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
                            ARouter.getInstance()
                                    .build("/app/homepage")
                                    .withTransition(
                                            R.anim.slide_left_in,
                                            R.anim.slide_right_out
                                    )
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(RegisterActivity.this);
                            RegisterActivity.this.finish();
                        }
                    });
                }

            });
        }
    }

    @Override
    public void onBackPressed() {
        // Only a send from this instance is persisted, pairing its timestamp with the last tick's
        // remaining time, which initView later reads back through getRemainingTime.
        if (sendTimestamp != -1L) {
            VerifyCodeCache.saveCountdown(sendTimestamp, millisUntilFinished, getClass());
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks, which write to the binding, and cancels any running captcha parameter
        // check through the listener's onCancel.
        countDownTimer.cancel();
        captchaListener.onCancel();
    }
}
