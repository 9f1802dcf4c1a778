/*
 * Resets a password by phone number. The user requests an SMS code, then submits the phone number,
 * the code and the new password entered twice. After a successful send, the code button is
 * disabled behind a 60-second countdown. On back press, the send time and remaining time go to
 * VerifyCodeCache. onInit reads the remaining time back, so a reopened screen resumes the
 * countdown and refills the phone number. When the send fails with status 4105, a captcha SDK is
 * started; a passed captcha stores its token and clicks the button again, so the resend carries
 * the token. onDestroy cancels the timer and any running SDK check.
 */
package com.renvalor.module.member.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.lib.kit.ToastUtil;
import com.renvalor.lib.kit.VerifyCodeCache;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.lib.yidun.hybrid.CaptchaListener;
import com.renvalor.lib.yidun.hybrid.CaptchaSdk;
import com.renvalor.module.member.R;
import com.renvalor.module.member.databinding.MemberActivityForgetBinding;
import com.renvalor.module.member.model.Verification;

@Clear
public class ForgetPasswordActivity extends TitleActivity implements View.OnClickListener {

    private static final String TAG = "Captcha";

    private MemberActivityForgetBinding binding;
    private CountDownTimer countDownTimer;
    /**
     * -1 means no code has been sent from this instance. onBackPressed saves the countdown only
     * once this has been set.
     */
    private long sendTime = -1L;
    /**
     * Updated by each tick of the timer from startCountDown, and set to 0 when that timer
     * finishes. This is the value handed to VerifyCodeCache on back press.
     */
    private long remainingMillis = 0L;
    private final int totalMillis = 60000;

    /**
     * Static, so the 2-second double-tap window is shared by every instance of this activity.
     */
    private static long lastClickTime = 0L;

    /**
     * The token from a passed captcha. It is sent with the next code request only and cleared
     * after that request succeeds or fails.
     */
    private String captchaCode;

    private CaptchaSdk captchaSdk = null;
    private ForgetPasswordActivity.VerifySdkTask verifyTask = null;


    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.member_activity_forget, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);

        initViews();

        // This local shadows the field of the same name. The field stays 0 until the resumed timer
        // ticks.
        long remainingMillis = VerifyCodeCache.getRemainingTime(getClass());
        // Replaces the timer built in initViews, so every later start or cancel uses the timer
        // from startCountDown. With 0 remaining, a zero-length timer is built but not started.
        startCountDown(remainingMillis);

        // 判断是否已请求过验证码
        if(remainingMillis > 0) {
            binding.etPhone.setText(VerifyCodeCache.getPhone(getClass()));
            // 文字变成白色
            binding.btVerification.setTextColor(Color.WHITE);
            binding.btVerification.setEnabled(false);
            countDownTimer.start();
        }

        initCaptchaSdk();
    }

    private void initViews() {

        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 59400 ms shows as "59秒".
                binding.btVerification.setText(millisUntilFinished / 1000 + "秒");
                binding.btVerification.setBackgroundResource(R.drawable.bg_verifacation_unenable);

            }

            @Override
            public void onFinish() {
                binding.btVerification.setBackgroundResource(R.drawable.bg_verifacation);
                binding.btVerification.setTextColor(Color.parseColor("#FF4F91"));
                binding.btVerification.setEnabled(true);
                binding.btVerification.setText("验证码");
            }
        };

        binding.btVerification.setOnClickListener(this);
        binding.btRegister.setOnClickListener(this);
    }

    private void startCountDown(long remainingMillis) {
        // Both callbacks write the outer remainingMillis through the qualified this, because the
        // parameter shares its name.
        countDownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ForgetPasswordActivity.this.remainingMillis = millisUntilFinished;
                binding.btVerification.setText(millisUntilFinished / 1000 + "秒");
                binding.btVerification.setBackgroundResource(R.drawable.bg_verifacation_unenable);
            }

            @Override
            public void onFinish() {
                ForgetPasswordActivity.this.remainingMillis = 0;
                // Restores the button only if it is still disabled, so an already-enabled button
                // is left alone.
                if(!binding.btVerification.isEnabled()) {
                    binding.btVerification.setBackgroundResource(R.drawable.bg_verifacation);
                    binding.btVerification.setTextColor(Color.parseColor("#FF4F91"));
                    binding.btVerification.setEnabled(true);
                    binding.btVerification.setText("验证码");
                }
            }
        };
    }

    private void initCaptchaSdk() {

        // Reuses an existing SDK instance and only re-applies its id, listener and debug setting.
        if (captchaSdk == null) {
            captchaSdk = new CaptchaSdk(this);
        }

        captchaSdk.setCaptchaId(AppConfig.getInstance().getCaptchaId());

        //设置回调监听
        captchaSdk.setCaptchaListener(captchaListener);

        captchaSdk.setDebug(false);
    }

    private CaptchaListener captchaListener = new CaptchaListener() {

        @Override
        public void onValidate(String result, String validate, String msg) {
            // A non-empty validate string counts as a pass. An empty one shows the failure toast
            // and keeps no token.
            if (validate.length() > 0) {

                ToastUtil.show("验证成功");

                // 二次验证成功以后请求验证码
                captchaCode = validate;

                // The click is posted to run after this callback returns. It goes through onClick
                // with captchaCode set, so the code request is sent again with the token.
                binding.btVerification.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.btVerification.performClick();
                    }
                });
            } else {
                ToastUtil.show("验证失败");
            }
        }

        @Override
        public void onClose() {
            Logger.e(TAG, "关闭页面");
        }

        @Override
        public void onError(String msg) {
            Logger.e(TAG, "错误信息：" + msg);
        }

        @Override
        public void onCancel() {
            // Cancels the SDK check only while it is running. onDestroy calls this method for the
            // same purpose.
            if (verifyTask != null && verifyTask.getStatus() == AsyncTask.Status.RUNNING) {
                Logger.e(TAG, "stop mLoginTask");
                verifyTask.cancel(true);
            }
        }

        @Override
        public void onReady(boolean isSuccess) {
            if (isSuccess) {
                Logger.e(TAG, "验证码sdk加载成功");
            }
        }
    };

    /**
     * Runs captchaSdk.checkParams in the background. Then, on the main thread, it calls validate
     * only if the check passed, and otherwise only logs.
     */
    public class VerifySdkTask extends AsyncTask<Void, Void, Boolean> {
        protected Boolean verifySdk(Void... params) {
            return captchaSdk.checkParams();
        }

        protected void onVerifyResult(Boolean result) {
            if (result) {
                captchaSdk.validate();
            } else {
                Logger.e(TAG, "验证码SDK参数设置错误,请检查配置");
            }
        }

        @Override
        protected Boolean doInBackground(Void[] params) {
            return verifySdk(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onVerifyResult(result);
        }

        @Override
        protected void onCancelled() {
            // Drops the reference so that a cancelled task is not cancelled a second time.
            verifyTask = null;
        }
    }

    private void startVerifyTask() {
        verifyTask = new VerifySdkTask();
        // execute returns immediately, so captchaSdk.start below runs without waiting for the
        // parameter check. validate is called later, and only if the check passes.
        verifyTask.execute();
        captchaSdk.start();
    }

    /**
     * 判断是否为重复提交
     * @return  true 重复提交
     *          false 不是重复提交
     */
    private boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime <= 2000) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.bt_verification) {
            // 1.判断是否为连续点击
            if (isRapidClick() || !view.isEnabled()) {
                return;
            }

            // 2.校验输入内容
            String strTel = binding.etPhone.getText().toString().trim().replace(" ", "");

            if (TextUtils.isEmpty(strTel) || strTel.length() != 11) {
                ToastUtil.show("请输入11位手机号码");
                return;
            }

            // 3.提交请求
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.setUrl("/userapi/user/sendCode.open");
            apiRequest.addParam("phone", strTel);
            apiRequest.addParam("type", 1);
            // The token is attached only after a captcha has been passed.
            if(!TextUtils.isEmpty(captchaCode)) {
                apiRequest.addParam("captchaCode", captchaCode);
            }
            showLoading();
            HttpClient.getInstance().request(apiRequest,
                    new ResponseCallback<Verification>() {
                        @Override
                        public void onError(ApiException exception) {
                            super.onError(exception);
                            hideLoading();
                            // Clearing the token means a token is never sent twice.
                            captchaCode = "";
                            // Only status 4105 starts the captcha flow. Any other error just hides
                            // the loading view.
                            if(exception.getStatus() == 4105) {
                                startVerifyTask();
                            }
                        }

                        @Override
                        public void onSuccess(Verification model, boolean arg1) {
                            hideLoading();
                            captchaCode = "";
                            // When the button is still enabled, it is disabled, the send time and
                            // phone number are recorded, and a fresh 60-second timer starts.
                            // Otherwise the button is reset to its idle state.
                            if (binding.btVerification.isEnabled()) {
                                // 按钮不可点击状态
                                binding.btVerification.setTextColor(Color.WHITE);
                                binding.btVerification.setEnabled(false);

                                sendTime = VerifyCodeCache.currentTime();

                                // Saves the phone field's raw text, spaces included. onInit puts
                                // it back into the field unchanged.
                                VerifyCodeCache.savePhone(binding.etPhone.getText().toString(),
                                        ForgetPasswordActivity.this.getClass());

                                startCountDown(totalMillis);
                                countDownTimer.start();
                            } else {
                                binding.btVerification.setTextColor(Color.parseColor("#FF4F91"));
                                binding.btVerification.setEnabled(true);
                                binding.btVerification.setText("验证码");
                            }
                        }
                    });
        } else if (id == R.id.bt_register) {
            String strTel = binding.etPhone.getText().toString().trim().replace(" ", "");
            String verifyCode = binding.etMessage.getText().toString().trim();
            String pwd = binding.etPassword.getText().toString().trim();
            String pwdAgain = binding.etPasswordAgain.getText().toString().trim();

            // The checks run in order and stop at the first one that fails: phone length,
            // non-empty code, a password of at least 6 characters after trimming, then a matching
            // second entry.
            if (TextUtils.isEmpty(strTel) || strTel.length() != 11) {
                ToastUtil.show("请输入正确的手机号码");
                return;
            }

            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.show("验证码不能为空");
                return;
            }

            if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                ToastUtil.show("请输入至少6位密码");
                return;
            }

            // 对比两次密码
            if (!pwdAgain.equals(pwd)) {
                ToastUtil.show("两次密码输入不一致");
                return;
            }

            ApiRequest apiRequest = new ApiRequest();
            apiRequest.setUrl("/userapi/user/resetPassword.open");
            apiRequest.addParam("phone", strTel);
            apiRequest.addParam("password", pwd);
            // The SMS code is sent under the key "sms_code".
            apiRequest.addParam("sms_code",verifyCode);

            showLoading();
            HttpClient.getInstance().request(apiRequest,
                    new ResponseCallback<Verification>() {

                        @Override
                        public void onError(ApiException exception) {
                            super.onError(exception);
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(Verification model, boolean arg1) {
                            hideLoading();
                            ToastUtil.show("重置密码成功");
                            // Closes the screen on success. This skips onBackPressed, so no
                            // countdown is saved on this path.
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // The countdown is stored only when leaving through the back button and only after a code
        // was sent here.
        if(sendTime != -1) {
            VerifyCodeCache.saveCountdown(sendTime, remainingMillis, getClass());
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from updating the button after the activity is
        // destroyed.
        countDownTimer.cancel();
        // Reuses the listener's onCancel to stop a verify task that is still running.
        captchaListener.onCancel();
    }
}
