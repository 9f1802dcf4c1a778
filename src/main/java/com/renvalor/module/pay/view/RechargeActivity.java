/*
 * Runs the recharge (or repayment) screen: it reads the amount and source from the launching
 * intent, lets the user request a text or voice verification code, and then submits the order
 * through PayPresenter. Results come back through presenterCallback, which stores the returned
 * token in smsCode, fills the card and notice views from PayInfo, and calls switchState. In
 * onFailure, code 1 ends with success, code 4 schedules queryRunnable every 2 seconds, and any
 * other code ends with a failure toast. The presenter is registered in initData and unregistered
 * in onDestroy, and polling is stopped on back and on destroy.
 */
package com.renvalor.module.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.member.RealNameInterceptor;
import com.renvalor.frame.util.VerificationUtils;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.presenter.PayPresenter;
import com.renvalor.module.pay.service.PayApiClient;
import com.renvalor.module.pay.storage.CardInfo;
import com.renvalor.module.pay.storage.Pay;
import com.renvalor.module.pay.storage.PayInfo;

@Before(RealNameInterceptor.class)
public class RechargeActivity extends TitleActivity {


    /**
     * Passed to presenter.withdraw when the voice button is clicked; textSmsType is passed to
     * presenter.recharge from the text-message link.
     */
    private static int voiceSmsType = 0;
    private static int textSmsType = 1;

    private PayPresenter presenter;
    private PayInfo payInfo;
    private VerificationUtils.CodeCountDownTimer countdown;
    private String bindId;
    /**
     * A value of 0 means the user types the amount; any other value prefills the amount field and
     * locks it.
     */
    private double money;
    /**
     * The token returned by the presenter after a code request; payOrder and polling refuse to run
     * while it is empty.
     */
    private String smsCode = null;
    /**
     * Forwarded to payOrder; the value 2 switches the result toasts to repayment wording.
     */
    private int sourceType;
    private int sourceId;
    /**
     * Counts the polls scheduled after code 4 results; polling gives up when it reaches 30.
     */
    private int queryCount = 0;

    EditText amountInput;
    EditText codeInput;
    TextView bankCardText;
    TextView paymentWarnText;
    TextView messageWarnText;
    TextView smsDescText;
    /**
     * Taken from PayInfo's bind_card_status.pay and opened in a browser screen when notify_text is
     * clicked.
     */
    private String payUrl;
    LinearLayout notifyBar;
    TextView notifyText;
    TextView notifyClose;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        Intent intent = getIntent();
        Uri data = intent.getData();
        // A launch carrying a data Uri ignores the extras and zeroes all three values, so the
        // amount is typed freely.
        if (data != null) {
            sourceType = 0;
            sourceId = 0;
            money = 0;
        } else {
            sourceType = intent.getIntExtra("source_type", 0);
            sourceId = intent.getIntExtra("source_id", 0);
            money = intent.getDoubleExtra("money", 0);
        }

        findViewById(R.id.bt_recharge).setOnClickListener(clickListener);
        TextView sendVoiceButton = (TextView) findViewById(R.id.bt_getsms_three);
        smsDescText = (TextView) findViewById(R.id.tv_sms_dec);
        messageWarnText = (TextView) findViewById(R.id.tv_message_warn);
        // Underlines the text-message link so it reads as clickable.
        messageWarnText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        messageWarnText.getPaint().setAntiAlias(true);
        messageWarnText.setOnClickListener(clickListener);
        sendVoiceButton.setOnClickListener(clickListener);
        codeInput = (EditText) findViewById(R.id.et_code);
        paymentWarnText = (TextView) findViewById(R.id.payment_wran_tv);
        bankCardText = (TextView) findViewById(R.id.et_card);

        amountInput = (EditText) findViewById(R.id.et_actualPay);

        notifyBar = (LinearLayout) findViewById(R.id.notify_bar);
        notifyText = (TextView) findViewById(R.id.notify_text);
        notifyClose = (TextView) findViewById(R.id.notify_close);

        notifyClose.setOnClickListener(clickListener);
        notifyText.setOnClickListener(clickListener);

        // For example, money 100.0 shows "100.0", disables editing and moves focus to the code
        // field.
        if (money != 0) {
            amountInput.setText(money + "");
            amountInput.setEnabled(false);
            codeInput.requestFocus();
        }

        // Receives both send controls, the description text and the amount field; it is started
        // whenever a code token arrives and cancelled in onDestroy.
        countdown = new VerificationUtils.CodeCountDownTimer(sendVoiceButton, messageWarnText, smsDescText,amountInput);
        amountInput.addTextChangedListener(new TextWatcher() {
            String previousText;

            // Keeps the text in money form; each edit of s re-enters this watcher, which then sees
            // the corrected text. For example, "1.2." drops its last dot, "12.345" (dot at 2,
            // ".345" has length 4 > 3) is cut from index 5 to "12.34", ".5" becomes "0.5", and
            // "05" clears the field.
            public void afterTextChanged(Editable s) {
                String content = s == null ? null : s.toString();
                if (null == s || 0 == s.length()) {
                    return;
                }
                int inlength = content.length();
                if (content.endsWith(".")) {
                    String svalue = content.substring(0, inlength - 1);
                    if (svalue.contains(".")) { //当前面的已经有一个小数点了，将后输入的.去掉
                        s.delete(inlength - 1, inlength);
                    }
                } else {
                    int length = content.length();
                    if (s.toString().contains(".")) { //小数不超过两位
                        int postion = s.toString().indexOf(".");
                        int decimalValue = s.toString().substring(postion, length).length();
                        if (decimalValue > 3) {
                            s.delete(postion + 3, length);
                        }
                    }
                }
                if (content.startsWith(".")) {
                    s.insert(0, "0");
                }
                if (content.startsWith("0") && content.length() > 1 && content.charAt(1) != '.') {
                    amountInput.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = amountInput.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The callback must be in place before register so that presenter results reach this
        // screen.
        presenter = new PayPresenter(new PayApiClient(), presenterCallback);
        presenter.register();
        switchState(0);
    }

    @Override
    public final void refresh() {
        super.refresh();
        // A member with no bank card number gets a dialog that cannot be cancelled, so they must
        // either leave or go to add a card. Otherwise control passes to presenter.onCancelled().
        if(TextUtils.isEmpty(MemberSession.getMember().bankcard_num)){
            Dialoger dialoger = Dialoger.create(this).setMessage("使用充值功能需添加一张支持充值的银行卡");
            dialoger.setNegativeButton("取消", new Dialoger.OnNegativeClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialoger.setPositiveButton("添加银行卡", new Dialoger.OnPositiveClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    // Hands this screen's own intent to the add-card screen, then closes this one.
                    startActivity(AddBankActivity.createIntentWithTag(RechargeActivity.this, getIntent()));
                    finish();
                }
            });
            dialoger.setCancelable(false);
            dialoger.showDialog();
        } else {
            presenter.onCancelled();
        }
    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Checks the amount is non-empty, then that payInfo is loaded, then that the amount is
            // not below pay_min_limit. For example, with a minimum of 10, "5" only shows a toast.
            // Clicks before payInfo loads do nothing.
            if (view.getId() == R.id.bt_getsms_three) {
                String amount = amountInput.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    showToast("请输入充值金额");
                } else {
                    if (payInfo == null) {
                        return;
                    }
                    if (Float.valueOf(amount) < payInfo.pay_min_limit) {
                        showToast("充值金额需大于" + payInfo.pay_min_limit);
                    } else {
                        presenter.withdraw(voiceSmsType, bindId, amount);
                    }
                }
            } else if (view.getId() == R.id.tv_message_warn) {
                String amount = amountInput.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    showToast("请输入充值金额");
                } else {
                    if (payInfo == null) {
                        return;
                    }
                    if (Float.valueOf(amount) < payInfo.pay_min_limit) {
                        showToast("充值金额需大于" + payInfo.pay_min_limit);
                    } else {
                        presenter.recharge(textSmsType, bindId, amount);
                    }
                }
            } else if (view.getId() == R.id.bt_recharge) {
                // Checks run in order: amount, typed code, payInfo, minimum, and then that a token
                // was obtained. Only then are the typed code and the stored smsCode sent together
                // to payOrder.
                String amount = amountInput.getText().toString();
                if (!TextUtils.isEmpty(amount)) {
                    String code = codeInput.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        showToast("请输入验证码");
                    } else {
                        if (payInfo == null) {
                            return;
                        }
                        if (Float.valueOf(amount) < payInfo.pay_min_limit) {
                            showToast("充值金额需大于" + payInfo.pay_min_limit);
                        } else {
                            if (TextUtils.isEmpty(smsCode)) {
                                showToast("请先获取验证码");
                            } else {
                                presenter.payOrder(code, smsCode, sourceType, sourceId, bindId, amount);
                            }
                        }
                    }
                } else {
                    showToast("请输入充值金额");
                }
            } else if (view.getId() == R.id.notify_close) {
                notifyBar.setVisibility(View.GONE);
            } else if (view.getId() == R.id.notify_text) {
                startActivity(BrowserActivity.newIntent(RechargeActivity.this, payUrl));
            }
        }
    };

    /**
     * The extra keys match the ones read back in initData.
     */
    public static Intent buildRechargeIntent(Context from, int sourceType, int sourceId, double money) {
        Intent intent = new Intent(from, RechargeActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("source_id", sourceId);
        return intent;
    }

    public static Intent buildDefaultIntent(Context from) {
        Intent intent = new Intent(from, RechargeActivity.class);
        intent.putExtra("money", 0);
        intent.putExtra("source_type", 0);
        intent.putExtra("source_id", 0);
        return new Intent(from, RechargeActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Stops polling first so that no queued query runs after the screen closes.
            stopPolling();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            countdown.cancel();
        }
        stopPolling();
        presenter.unregister();
    }

    /**
     * Setting handler to null also blocks onFailure from posting further polls, because it checks
     * the handler before posting.
     */
    private void stopPolling() {
        if (handler != null && queryRunnable != null) {
            handler.removeCallbacks(queryRunnable);
            handler = null;
        }
    }

    Handler handler = new Handler();
    Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Re-queries the order with the stored token; exceptions are caught so that they
                // do not escape the handler's message loop.
                showLoading();
                if (TextUtils.isEmpty(smsCode)) {
                    showToast("请先获取验证码");
                } else {
                    presenter.onCardDeleted(smsCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private PayPresenter.PayViewAdapter presenterCallback = new PayPresenter.PayViewAdapter() {

        @Override
        public void setLoading(boolean isLoading) {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        }

        // Stores the token, focuses the code field and starts the resend countdown; onCardDeleted
        // below does the same.
        @Override
        public void onMessage(String ssk) {
            smsCode = ssk;
            codeInput.requestFocus();
            countdown.start();
        }

        @Override
        public void onCardDeleted(String ssk) {
            smsCode = ssk;
            codeInput.requestFocus();
            countdown.start();
        }

        @Override
        public void onCardChanged() {
            // Reissues the query with the stored token, as queryRunnable does.
            if (TextUtils.isEmpty(smsCode)) {
                showToast("请先获取验证码");
            } else {
                presenter.onCardDeleted(smsCode);
            }
        }

        @Override
        public void onFailure(int code, String message) {
            // Code 1 is success: polling stops, member info is refreshed, and RESULT_OK is
            // returned to the caller.
            if (code == 1) {
                if (handler != null && queryRunnable != null) {
                    handler.removeCallbacks(queryRunnable);
                    handler = null;
                }
                stopPolling();
                showToast(sourceType == 2 ? "还款成功" : "充值成功");
                MemberSession.refreshMemberInfo();
                hideLoading();
                setResult(RESULT_OK);
                finish();
            } else if (code == 4) {
                if (queryCount == 30) {
                    hideLoading();
                    showToast("充值中，请稍后查询结果");
                    finish();
                } else {
                    if (handler != null && queryRunnable != null) {
                        handler.postDelayed(queryRunnable, 2000);
                    }
                    queryCount++;
                }
            } else {
                if (handler != null && queryRunnable != null) {
                    handler.removeCallbacks(queryRunnable);
                    handler = null;
                }
                hideLoading();
                if (TextUtils.isEmpty(message)) {
                    message = sourceType == 2 ? "还款失败" : "充值失败";
                }
                showToast(message);
                finish();
            }
        }

        @Override
        public void onCancelled() {
            switchState(2);
        }

        @Override
        public void onPayFailed() {
            switchState(3);
        }

        @Override
        public void onPayInfoLoaded(PayInfo payInfo) {
            switchState(1);
            RechargeActivity.this.payInfo = payInfo;
            paymentWarnText.setText(RechargeActivity.this.payInfo.pay_notice);
            if (payInfo.cards != null) {
                if (payInfo.cards.size() > 0) {
                    // The last card with status 1 sets both the label and bindId. For example,
                    // cardNo "6222001234" shows its last four digits, "1234".
                    for (CardInfo card : payInfo.cards) {
                        if (card.status == 1) {
                            bankCardText.setText(card.bankName + " \t尾号" + card.cardNo.substring(
                                    card.cardNo.length() - 4, card.cardNo.length()));
                            bindId = card.bindId;
                        }
                    }
                }
            }

            Pay pay = payInfo.bind_card_status.pay;
            if (pay != null) {
                payUrl = pay.url;
                // Status 0 hides the notice bar; any other status shows pay.message rendered as
                // HTML.
                if (pay.status == 0) {
                    notifyBar.setVisibility(View.GONE);
                } else {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyText.setText(Html.fromHtml(pay.message));
                }
            }
        }

        @Override
        public void onOrderCreated() {
            // A created order hands control back to presenter.onCancelled().
            presenter.onCancelled();
        }
    };
}
