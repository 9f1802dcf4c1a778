/*
 * Screen for binding a new bank card or changing the bound one, chosen by the ext_bind_type extra.
 * initData wires the views and registers a PayPresenter whose callbacks drive the flow: once pay
 * info loads, the click handlers are attached; a code request stores the returned serial in
 * smsSerial and starts the countdown; Next sends the typed code with that serial; order creation
 * opens the matching success screen and finishes. payInfo, smsSerial and bindType are shared
 * between the click handler and the callbacks.
 */
package com.renvalor.module.pay.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.util.ValidationUtils;
import com.renvalor.frame.util.VerificationUtils;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.presenter.PayPresenter;
import com.renvalor.module.pay.service.PayApiClient;
import com.renvalor.module.pay.storage.PayInfo;
import com.renvalor.module.pay.storage.SupportCard;

public class AddBankActivity extends TitleActivity {
    /**
     * Mode values carried in the ext_bind_type extra; anything other than TYPE_BIND is handled as
     * a change in refresh and onOrderCreated.
     */
    private static int TYPE_BIND = 0;
    private static int TYPE_CHANGE = 1;
    private int bindType = TYPE_BIND;
    /**
     * Serial returned with the verification code; stays null until onVerifyCodeSent or
     * onWithdrawDone sets it, and Next refuses to submit while it is empty.
     */
    private String smsSerial;
    /**
     * Pay info from the presenter; its support list is the set of banks shown in the dialog and
     * matched against returned bank codes.
     */
    private PayInfo payInfo;


    TextView nameText;
    TextView latestAccountView;
    TextView bankText;
    EditText cardNoInput;
    EditText phoneInput;
    ImageView noticeIcon;
    EditText codeInput;
    TextView smsButton;
    TextView messageWarnView;
    TextView smsDescView;

    LinearLayout cardLayout;
    Button nextButton;

    private PayPresenter payPresenter;

    private VerificationUtils.CodeCountDownTimer countDownTimer;

    /**
     * Callers outside the class pass the raw mode value, 0 for bind or anything else for change,
     * since the constants are private.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, AddBankActivity.class);
        intent.putExtra("ext_bind_type", type);
        return intent;
    }

    /**
     * Always opens in bind mode. A null tag is left out of the extras, so
     * getParcelableExtra("tagIntent") in onOrderCreated returns null.
     */
    public static Intent createIntentWithTag(Context context, Intent tag) {
        Intent intent = new Intent(context, AddBankActivity.class);
        if (tag != null) {
            intent.putExtra("tagIntent", tag);
        }
        intent.putExtra("ext_bind_type", TYPE_BIND);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        nameText = (TextView) findViewById(R.id.et_perName);
        latestAccountView = (TextView) findViewById(R.id.tv_latest_account);
        bankText = (TextView) findViewById(R.id.tv_bank);
        cardNoInput = (EditText) findViewById(R.id.et_cardNo);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        noticeIcon = (ImageView) findViewById(R.id.iv_notice);
        codeInput = (EditText) findViewById(R.id.et_code);
        smsButton = (TextView) findViewById(R.id.bt_getsms_one);
        messageWarnView = (TextView) findViewById(R.id.tv_message_warn);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched on after it, not before.
        messageWarnView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        messageWarnView.getPaint().setAntiAlias(true);//抗锯齿
        smsDescView = (TextView) findViewById(R.id.tv_sms_dec);
        cardLayout = (LinearLayout) findViewById(R.id.addCardLayout);
        nextButton = (Button) findViewById(R.id.btnNext);

        bindType = getIntent().getIntExtra("ext_bind_type", TYPE_BIND);

        // presenterCallback is a field initializer, so it already exists when passed here;
        // register is paired with unregister in onDestroy.
        payPresenter = new PayPresenter(new PayApiClient(), presenterCallback);

        payPresenter.register();

        // Started in the code callbacks and cancelled in onDestroy.
        countDownTimer = new VerificationUtils.CodeCountDownTimer(smsButton, messageWarnView, smsDescView,phoneInput);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Both modes call payPresenter.onCancelled(); they differ only in the title and the Next
        // button label.
        if (bindType == TYPE_BIND) {
            setTitle("添加银行卡");
            payPresenter.onCancelled();
            nextButton.setText("下一步");
        } else {
            setTitle("更换银行卡");
            nextButton.setText("提交申请");
            payPresenter.onCancelled();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        payPresenter.unregister();
    }

    // ===============================================================================
    //  variable & method
    // ===============================================================================

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            // Each click is first passed to VdsAgent, then dispatched by view id; views without a
            // matching id do nothing.
            VdsAgent.onClick(this, v);
            if (v.getId() == R.id.tv_bank) {
                showBankCardDialog();
            } else if (v.getId() == R.id.btnNext) {
                // Next checks, in order, that a bank is shown, that a code was typed and that a
                // code was requested; the first failure shows a toast and stops.
                if (TextUtils.isEmpty(bankText.getText().toString())) {
                    showToast("请选择正确的银行");
                    return;
                }
                String verifyCode = codeInput.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(smsSerial)) {
                    showToast("请先获取验证码");
                    return;
                }
                // Submits the typed code together with the serial from the last code request.
                payPresenter.onWithdrawDone(verifyCode, smsSerial);
            } else if (v.getId() == R.id.iv_notice) {
                Dialoger dialoger = Dialoger.create(AddBankActivity.this)
                        .setTitle("预留手机号说明");
                dialoger.setMessage("预留手机号是办理银行卡时所填写的手机号码。没有预留、手机号忘记或者已经停用，请联系银行客服处理。");
                dialoger.setNegativeButton("知道了", new Dialoger.OnNegativeClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialoger.showDialog();
            } else if (v.getId() == R.id.bt_getsms_one) {
                // Spaces are stripped so a card number typed in groups, like 6222 0000 1111, is
                // validated as 622200001111.
                String cardNo = cardNoInput.getText().toString().replace(" ", "");
                if (!ValidationUtils.isBankCardNumber(cardNo)) {
                    showToast("输入正确的银行卡号");
                    return;
                }
                String phone = phoneInput.getText().toString();
                if (TextUtils.isEmpty(phone) || !ValidationUtils.isPhoneNumber(phone)) {
                    showToast("输入正确的手机号码");
                    return;
                }
                String bankName = bankText.getText().toString();
                // Bank code comes from the tag set when a bank was picked or matched; before that
                // the tag is null and String.valueOf turns it into the text "null".
                String bankCode = String.valueOf(bankText.getTag());
                // Always requests a code in bind mode, whatever bindType is; the warn link below
                // is the path that passes TYPE_CHANGE.
                payPresenter.bindNewCard(TYPE_BIND, cardNo, bankName, bankCode, phone);
            } else if (v.getId() == R.id.tv_message_warn) {
                String cardNo = cardNoInput.getText().toString().replace(" ", "");
                if (!ValidationUtils.isBankCardNumber(cardNo)) {
                    showToast("输入正确的银行卡号");
                    return;
                }
                String phone = phoneInput.getText().toString();
                if (TextUtils.isEmpty(phone) || !ValidationUtils.isPhoneNumber(phone)) {
                    showToast("输入正确的手机号码");
                    return;
                }
                String bankName = bankText.getText().toString();
                String bankCode = String.valueOf(bankText.getTag());
                // Same checks as the SMS button, but the request goes through changeCard with
                // TYPE_CHANGE.
                payPresenter.changeCard(TYPE_CHANGE, cardNo, bankName, bankCode, phone);
            }
        }
    };

    private PayPresenter.PayViewAdapter presenterCallback = new PayPresenter.PayViewAdapter() {

        @Override
        public void onPayInfoLoaded(PayInfo payInfo) {
            AddBankActivity.this.payInfo = payInfo;
            // Phone and name are prefilled from MemberSession's member each time pay info loads.
            phoneInput.setText(MemberSession.getMember().mobile);
            nameText.setText(MemberSession.getMember().real_name);

            // Listeners are attached only here, so taps before pay info arrives do nothing and
            // every handler can rely on payInfo being set.
            bankText.setOnClickListener(onClickListener);
            nextButton.setOnClickListener(onClickListener);
            smsButton.setOnClickListener(onClickListener);
            messageWarnView.setOnClickListener(onClickListener);
            noticeIcon.setOnClickListener(onClickListener);
        }

        @Override
        public void setLoading(boolean show) {
            if (show) {
                showLoading();
            } else {
                hideLoading();
            }
        }

        /**
         * 绑定银行卡消息状态
         *
         * @param orderId 订单id
         * @param data    银行编码
         */
        @Override
        public void onVerifyCodeSent(String orderId, String data) {
            // Looks up the returned bank code in payInfo.support: data "B01" matching a card whose
            // bankCode is "B01" fills in that card's name and code, and the first match wins.
            boolean has = false;
            for (SupportCard supportCard : payInfo.support) {
                if (supportCard.bankCode.equals(data)) {
                    bankText.setText(supportCard.bankName);
                    bankText.setTag(supportCard.bankCode);
                    has = true;
                    break;
                }
            }
            // An unmatched code only warns; the serial is still stored and the countdown still
            // starts, so the user can go on.
            if (!has) {
                showToast("该银行卡目前还不支持,请核对");
            }

            // Storing the serial is what lets Next pass its third check.
            smsSerial = orderId;
            codeInput.requestFocus();
            countDownTimer.start();
        }

        @Override
        public void onWithdrawDone(String orderId, String data) {
            boolean has = false;
            // Same handling as onVerifyCodeSent.
            for (SupportCard supportCard : payInfo.support) {
                if (supportCard.bankCode.equals(data)) {
                    bankText.setText(supportCard.bankName);
                    bankText.setTag(supportCard.bankCode);
                    has = true;
                    break;
                }
            }
            if (!has) {
                showToast("该银行卡目前还不支持,请核对");
            }
            smsSerial = orderId;
            codeInput.requestFocus();
            countDownTimer.start();
        }

        @Override
        public void onOrderCreated() {
            // Member info is refreshed before leaving, then the screen finishes so back navigation
            // skips it.
            MemberSession.refreshMemberInfo();
            if (bindType == TYPE_BIND) {
                // Forwards the caller's tag intent, possibly null, to the success screen.
                Intent tagIntent = getIntent().getParcelableExtra("tagIntent");
                Intent successIntent = SuccessActivity.createIntentWithTag(AddBankActivity.this, tagIntent);
                startActivity(successIntent);
                finish();
            } else {
                // Change mode goes to its own success screen and does not use the tag intent.
                startActivity(ChangeSuccessActivity.newIntent(AddBankActivity.this));
                finish();
            }
        }
    };

    public final void showBankCardDialog() {
        BankCardDialog bankCardDialog = new BankCardDialog();
        bankCardDialog.setCards(payInfo.support);
        bankCardDialog.setListener(new BankCardDialog.CardSelectListener() {
            @Override
            public void onCardSelected(SupportCard selectCard) {
                bankText.setText(selectCard.bankName);
                bankText.setTag(selectCard.bankCode);
                // Picking a card also shows its time text in the latest-account view.
                latestAccountView.setText(selectCard.time);
            }
        });
        FragmentManager fragmentManager = getFragmentManager();
        String tag = BankCardDialog.class.getSimpleName();
        // When the dialog is a DialogFragment it is shown through VdsAgent.showDialogFragment with
        // the same manager and tag; otherwise show is called directly.
        if (!(bankCardDialog instanceof DialogFragment)) {
            bankCardDialog.show(fragmentManager, tag);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) bankCardDialog, fragmentManager, tag);
        }
    }
}
