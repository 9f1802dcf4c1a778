/*
 * Runs a recharge or repayment screen where the user enters an amount, requests an SMS code,
 * confirms, and then waits while the result is polled until it settles. onCreate reads the amount
 * and source from the intent and checks the account's auth status and bound card. Only when both
 * checks pass does it ask PayPresenter to load pay info, and every presenter result comes back
 * through payCallback. The token returned when a code is sent is shared state that confirmation
 * and every result query need, so a code must be requested first. Polling runs through handler and
 * queryRunnable, and stopQuery ends it for good by nulling handler.
 */
package com.renvalor.conch.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.renvalor.conch.R;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.storage.Account;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.ext.SimpleActivity;
import com.renvalor.conch.utils.SmsCountDownTimer2;
import com.renvalor.conch.utils.ToastUtils;
import com.renvalor.conch.pay.model.BankCardModel;
import com.renvalor.conch.pay.presenter.BankCardCallback;
import com.renvalor.conch.pay.presenter.PayPresenter;
import com.renvalor.conch.pay.storage.CardInfo;
import com.renvalor.conch.pay.storage.Pay;
import com.renvalor.conch.pay.storage.PayInfo;
import com.renvalor.conch.widget.MyCleanEditText;
import com.renvalor.conch.widget.dialog.ConfirmListener;
import com.renvalor.conch.widget.dialog.DialogCancelListener;
import com.renvalor.conch.widget.dialog.Dialoger;
import com.zenvaro.web.WebPageActivity;

public class RechargeActivity extends TitleActivity {
    MyCleanEditText codeInput;
    TextView bankCardText, noticeText;
    EditText amountInput;
    LinearLayout bindCardLayout;
    TextView bindCardText, closeBannerText;
    TextView getCodeText;
    PayInfo payInfo;
    PayPresenter payPresenter;
    /**
     * smsToken stays null until a code request succeeds; bindId comes from the pay info's cards
     * and is null if none has status 1.
     */
    String smsToken = null, bindId;
    /**
     * pollCount counts pending results seen while polling; sourceType and sourceId are passed
     * through to confirmPay.
     */
    int pollCount = 0, sourceType, sourceId;
    private double money;
    /**
     * Passed to the presenter to tell its two code requests apart.
     */
    static int TYPE_RECHARGE = 0, TYPE_QUICK_PAY = 1;
    SmsCountDownTimer2 codeCountDown;
    String agreementUrl;

    public RechargeActivity() {
        super("RechargeActivity", true, false, false);
    }

    /**
     * Stores the three extras that onCreate reads whenever the launching intent has no data URI.
     */
    public static Intent createIntent(Context context, int sourceType, int sourceId, double money) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("source_id", sourceId);
        return intent;
    }

    public static Intent createEmptyIntent(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("money", 0);
        intent.putExtra("source_type", 0);
        intent.putExtra("source_id", 0);
        return new Intent(context, RechargeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merge_recharge);
        Intent intent = getIntent();
        // An intent carrying a data URI ignores any extras and starts with no source and no preset
        // amount.
        if (intent.getData() != null) {
            sourceType = 0;
            sourceId = 0;
            money = 0;
        } else {
            sourceType = intent.getIntExtra("source_type", 0);
            sourceId = intent.getIntExtra("source_id", 0);
            money = intent.getDoubleExtra("money", 0);
        }
        findViewById(R.id.button_next).setOnClickListener(clickListener);
        TextView textView = (TextView) findViewById(R.id.sure_btn_ll);
        getCodeText = (TextView) findViewById(R.id.quick_card_getcode_tv);
        getCodeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        getCodeText.setOnClickListener(clickListener);
        textView.setOnClickListener(clickListener);
        codeInput = (MyCleanEditText) findViewById(R.id.quick_card_code_et);
        noticeText = (TextView) findViewById(R.id.pay_notice);
        bankCardText = (TextView) findViewById(R.id.text_bank_no);
        amountInput = (EditText) findViewById(R.id.quick_card_money_et);
        bindCardLayout = (LinearLayout) findViewById(R.id.ll_one_banner_no);
        bindCardText = (TextView) findViewById(R.id.tv_one_banner_hint);
        closeBannerText = (TextView) findViewById(R.id.iv_one_banner_close);
        closeBannerText.setOnClickListener(clickListener);
        bindCardText.setOnClickListener(clickListener);

        // A preset nonzero amount is shown and locked, so the user only has to type the code.
        if (money != 0.0) {
            amountInput.setText(money + "");
            amountInput.setEnabled(false);
            codeInput.requestFocus();
        }
        // The countdown runs 2 * 60 * 1000 = 120000 ms (two minutes) and ticks every 1000 ms.
        codeCountDown = new SmsCountDownTimer2(textView, getCodeText, 2 * 60 * 1000, 1000, amountInput);
        // Keeps the amount to a single decimal point with at most two decimal places
        amountInput.addTextChangedListener(new TextWatcher() {
            String lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = amountInput.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit made here on s fires the watcher again, so the rules below run
                // repeatedly until the text stops changing.
                String text = s == null ? null : s.toString();
                if (s != null && s.length() != 0) {
                    int len = text.length();
                    // A second point is removed as soon as it is typed: "5.2." becomes "5.2",
                    // while "5." is kept.
                    if (text.endsWith(".")) {
                        String text1 = text.substring(0, len - 1);
                        if (text1.contains(".")) {
                            s.delete(len - 1, len);
                        }
                    } else {
                        len = text.length();
                        // Digits past two decimals are cut: for "3.456" the point is at 1, ".456"
                        // has length 4 > 3, and deleting from 4 leaves "3.45".
                        if (s.toString().contains(".")) {
                            int pos = s.toString().indexOf(".");
                            String substring = s.toString().substring(pos, len);
                            if (substring.length() > 3) {
                                s.delete(pos + 3, len);
                            }

                        }
                    }
                    // A leading point gets a zero, so ".5" becomes "0.5".
                    if (text.startsWith(".")) {
                        s.insert(0, "0");
                    }
                    // Text starting with 0 but not "0." is cleared, including a lone "0"; a
                    // fraction is typed by starting with ".", which the step above turns into
                    // "0.".
                    if (text.startsWith("0") && !text.startsWith("0.")) {
                        amountInput.setText("");
                    }
                }
            }
        });
        // The presenter is attached before the account checks, so the detach in onDestroy always
        // has a matching attach even if the screen finishes at once.
        payPresenter = new PayPresenter(new BankCardModel(), payCallback);
        payPresenter.attach();
        Account account = AccountManager.getInstance().getAccount();
        if (account == null) {
            finish();
            return;
        }
        // A chsiStatus other than 2 blocks the screen behind the auth dialog and pay info is never
        // loaded.
        if (account != null && account.getChsiStatus() != 2) {
            showCHSIAuthDialog();
        } else {
            // With no bank card number, a dialog that cannot be dismissed offers to add one;
            // either button finishes this screen, and adding a card passes this screen's intent on
            // to AddBankActivity.
            if (TextUtils.isEmpty(account.getBankcardNumber())) {
                Dialoger dialoger = Dialoger.create(this).setMessage("使用提现功能需添加一张支持提现的银行卡");
                dialoger.setNegativeButton("取消", new DialogCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialoger.setPositiveButton("添加银行卡", new ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        startActivity(AddBankActivity.createIntentWithTag(context, getIntent()));
                        finish();
                    }
                });
                dialoger.setCancelable(false);
                dialoger.showDialog();
            } else {
                // This is the only place onCreate loads pay info; onReloadPayInfo can also trigger
                // a reload later.
                payPresenter.loadPayInfo();
            }
        }
    }

    /**
     * The dialog cannot be dismissed, and either button finishes this screen; confirming opens the
     * named fragment through SimpleActivity with is_back set to true.
     */
    private void showCHSIAuthDialog() {
        Dialoger dialoger = Dialoger.create(this).setMessage("请先完成学信网认证");
        dialoger.setNegativeButton("暂不认证", new DialogCancelListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
        dialoger.setPositiveButton("去认证", new ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_back", true);
                SimpleActivity.start(context, "com.renvalor.conch.task.pools.PoolsFragment", bundle);
                finish();
            }
        });
        dialoger.setCancelable(false);
        dialoger.showDialog();
    }

    /**
     * One listener serves all five clickable views and branches on the view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v.getId() == R.id.sure_btn_ll) {
                String amount = amountInput.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.show("请输入充值金额");
                } else {
                    // The amount is parsed as a float and must be at least pay_min_limit, so with
                    // a limit of 10, "9.99" shows the limit toast. Before pay info loads, payInfo
                    // is null and the click does nothing.
                    if (payInfo != null && Float.valueOf(amount) >= payInfo.pay_min_limit) {
                        payPresenter.requestRechargeCode(TYPE_RECHARGE, bindId, amount);
                    } else if (payInfo != null) {
                        ToastUtils.show("充值金额需大于" + payInfo.pay_min_limit);
                    }

                }
            } else if (v.getId() == R.id.quick_card_getcode_tv) {
                String amount = amountInput.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.show("请输入充值金额");
                } else {
                    // Same checks as the recharge button, but this requests the quick-pay code.
                    if (payInfo != null && Float.valueOf(amount) >= payInfo.pay_min_limit) {
                        payPresenter.requestQuickPayCode(TYPE_QUICK_PAY, bindId, amount);
                    } else if (payInfo != null) {
                        ToastUtils.show("充值金额需大于" + payInfo.pay_min_limit);
                    }
                }
            } else if (v.getId() == R.id.button_next) {
                String amount = amountInput.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.show("请输入充值金额");
                } else {
                    String code = codeInput.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.show("请输入验证码");
                    } else if (payInfo != null && Float.valueOf(amount) < payInfo.pay_min_limit) {
                        ToastUtils.show("充值金额需大于" + payInfo.pay_min_limit);
                    } else {
                        // Confirmation needs the token stored by a previous code request; the
                        // typed code is sent along with it.
                        if (!TextUtils.isEmpty(smsToken)) {
                            payPresenter.confirmPay(code, smsToken, sourceType, sourceId, bindId, amount);
                        } else {
                            ToastUtils.show("请先获取验证码");
                        }
                    }
                }
            } else if (v.getId() == R.id.iv_one_banner_close) {
                bindCardLayout.setVisibility(View.GONE);
            } else if (v.getId() == R.id.tv_one_banner_hint) {
                // agreementUrl is set when pay info loads and is null until then.
                startActivity(WebPageActivity.newIntent(context, agreementUrl));
            }
        }
    };
    Handler handler = new Handler();
    // Polls the payment result
    Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                showLoading();
                if (!TextUtils.isEmpty(smsToken)) {
                    payPresenter.queryPayResult(smsToken);
                } else {
                    ToastUtils.show("请先获取验证码");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private BankCardCallback payCallback = new BankCardCallback() {
        @Override
        public void onPayInfoLoaded(PayInfo payInfo) {
            RechargeActivity.this.payInfo = payInfo;
            noticeText.setText(RechargeActivity.this.payInfo.pay_notice);
            // The loop does not break, so the last card with status 1 sets both the label and
            // bindId. The label shows the last four characters of the card number, so "12345678"
            // shows "5678".
            if (RechargeActivity.this.payInfo.cards != null && RechargeActivity.this.payInfo.cards.size() > 0) {
                for (CardInfo card : RechargeActivity.this.payInfo.cards) {
                    if (card.status == 1) {
                        bankCardText.setText(card.bankName + " \t尾号" + card.cardNo.substring(card.cardNo.length() - 4, card.cardNo.length()));
                        bindId = card.bindId;
                    }
                }
            }
            // When pay is null, agreementUrl becomes null and the banner's visibility is left as
            // the layout set it; a pay status of 0 hides the banner.
            Pay pay = RechargeActivity.this.payInfo.bind_card_status.pay;
            agreementUrl = pay != null ? pay.url : null;
            if (pay != null) {
                if (pay.status == 0) {
                    bindCardLayout.setVisibility(View.GONE);
                } else {
                    bindCardLayout.setVisibility(View.VISIBLE);
                    bindCardText.setText(Html.fromHtml(pay.message));
                }
            }
            showState(1);
        }

        @Override
        public void onLoading(boolean loading) {
            if (loading) {
                showLoading();
            } else {
                hideLoading();
            }
        }

        @Override
        public void onQuickPayCodeSent(String message) {
            // Both code callbacks store the new token, replacing any earlier one, and restart the
            // countdown.
            smsToken = message;
            codeInput.requestFocus();
            codeCountDown.start();
        }

        @Override
        public void onRechargeCodeSent(String message) {
            smsToken = message;
            codeInput.requestFocus();
            codeCountDown.start();
        }

        @Override
        public void onRequestFailed() {
            showState(2);
        }

        @Override
        public void onPayConfirmed() {
            // The first result query runs right after confirmation; any later ones come from
            // queryRunnable.
            if (!TextUtils.isEmpty(smsToken)) {
                payPresenter.queryPayResult(smsToken);
            } else {
                ToastUtils.show("请先获取验证码");
            }
        }

        @Override
        public void onPayResult(int type, String message) {
            // Type 1 is treated as success and type 4 as still pending; any other value is a
            // failure.
            if (type == 1) {
                if (null != handler && null != queryRunnable) {
                    handler.removeCallbacks(queryRunnable);
                    handler = null;
                }
                stopQuery();
                // A sourceType of 2 picks the repayment wording and any other value the recharge
                // wording; refreshAccount runs before the result is returned as RESULT_OK.
                ToastUtils.show(sourceType == 2 ? "还款成功" : "充值成功");
                AccountManager.getInstance().refreshAccount();
                hideLoading();
                setResult(RESULT_OK);
                finish();
            } else if (type == 4) {
                // Each pending result reschedules the query 2000 ms later and adds one to
                // pollCount. Counts 0 to 29 reschedule, so after 30 retries (about 60 s) the next
                // pending result stops polling and closes the screen.
                if (pollCount == 30) {
                    hideLoading();
                    ToastUtils.show("充值中，请稍后查询结果");
                    finish();
                } else {
                    if (null != handler && null != queryRunnable) {
                        handler.postDelayed(queryRunnable, 2000);
                    }
                    pollCount++;
                }
            } else {
                if (null != handler && null != queryRunnable) {
                    handler.removeCallbacks(queryRunnable);
                    handler = null;
                }
                hideLoading();
                // A message from the server is shown when present; otherwise the fallback uses the
                // same sourceType rule as the success toast.
                ToastUtils.show(TextUtils.isEmpty(message) ? (sourceType == 2 ? "还款失败" : "充值失败") : message);
                finish();
            }
        }

        @Override
        public void onReloadPayInfo() {
            payPresenter.loadPayInfo();
        }

        @Override
        public void onNetworkError() {
            showState(3);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Polling is stopped before finishing so no queued query runs after the user leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopQuery();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels the countdown, stops polling and detaches the presenter, undoing what onCreate
     * started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeCountDown != null) {
            codeCountDown.cancel();
        }
        stopQuery();
        payPresenter.detach();
    }

    /**
     * After handler is nulled, every guarded post or remove in onPayResult does nothing, so
     * polling cannot resume in this instance.
     */
    final void stopQuery() {
        if (null != handler && null != queryRunnable) {
            handler.removeCallbacks(queryRunnable);
            handler = null;
        }
    }
}
