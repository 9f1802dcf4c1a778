/*
 * Withdrawal screen: it binds its views, attaches a PayPresenter, then gates entry on the current
 * account. With no account it closes; when getChsiStatus is not 2 it asks for verification; when
 * the bank card number is empty it asks to add a card; otherwise it requests pay info. Presenter
 * callbacks in viewCallback fill in the balance, the active card, the expected time and the
 * notice, and they install a filter on the amount field. The withdraw button checks the amount
 * against the loaded PayInfo, shows a warning dialog, and only then passes bindId and the amount
 * to the presenter, which is detached in onDestroy.
 */
package com.renvalor.conch.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.pay.model.BankCardModel;
import com.renvalor.conch.pay.presenter.BankCardCallback;
import com.renvalor.conch.pay.presenter.PayPresenter;
import com.renvalor.conch.pay.storage.CardInfo;
import com.renvalor.conch.pay.storage.PayInfo;
import com.renvalor.conch.pay.storage.WithDraw;
import com.renvalor.conch.widget.dialog.ConfirmDialog;
import com.renvalor.conch.widget.dialog.ConfirmListener;
import com.renvalor.conch.widget.dialog.DialogCancelListener;
import com.renvalor.conch.widget.dialog.Dialoger;
import com.zenvaro.web.WebPageActivity;

/**
 * 提现页面
 */
public class WithdrawActivity extends TitleActivity {

    /**
     * View references bound in onCreate from R.layout.activity_withdraw.
     */
    TextView balanceText;
    TextView bankCardText;
    EditText amountInput;
    Button withdrawButton;
    TextView expectTimeText;
    LinearLayout noticeLayout;
    TextView messageText;
    TextView closeNoticeText;
    TextView noticeText;

    /**
     * Bind id of the last card whose status is 1 in the loaded pay info; it is passed unchanged to
     * presenter.withdraw.
     */
    String bindId;
    /**
     * Link carried by the WithDraw entry of the pay info, opened in WebPageActivity when the
     * message text is tapped.
     */
    String withdrawUrl;

    PayPresenter presenter;
    /**
     * Assigned only in onPayInfoLoaded; the withdraw button handler reads withdrawMinLimit and
     * balanceMoney from it.
     */
    PayInfo payInfo;

    /**
     * Plain explicit intent with no extras; the screen reads what it needs from AccountManager and
     * the presenter.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, WithdrawActivity.class);
    }

    public WithdrawActivity() {
        super("withdraw", true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        balanceText = (TextView) findViewById(R.id.balance_count);
        bankCardText = (TextView) findViewById(R.id.bank_card);
        amountInput = (EditText) findViewById(R.id.withdraw_amount);
        withdrawButton = (Button) findViewById(R.id.withdraw);
        expectTimeText = (TextView) findViewById(R.id.expect_time);
        noticeLayout = (LinearLayout) findViewById(R.id.withdraw_notice_layout);
        messageText = (TextView) findViewById(R.id.message);
        closeNoticeText = (TextView) findViewById(R.id.close_notice);
        noticeText = (TextView) findViewById(R.id.withdraw_notice);

        // All three clickable views share one listener that dispatches on the view id.
        closeNoticeText.setOnClickListener(clickListener);
        messageText.setOnClickListener(clickListener);
        withdrawButton.setOnClickListener(clickListener);

        // The presenter is created and attached before the account checks, so onDestroy can detach
        // it even when the screen finishes early below.
        presenter = new PayPresenter(new BankCardModel(), viewCallback);
        presenter.attach();

        Account account = AccountManager.getInstance().getAccount();
        if (account == null) {
            finish();
            return;
        }
        // Any status other than 2 blocks withdrawal; the dialog is not cancelable, so its two
        // buttons are the only exits and both finish this screen.
        if (account != null && account.getChsiStatus() != 2) {
            Dialoger dialoger = Dialoger.create(this)
                    .setMessage("请先完成学信网认证");
            dialoger.setNegativeButton("暂不认证", new DialogCancelListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialoger.setPositiveButton("去认证", new ConfirmListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_back", true);
                    // Opens the fragment by class name inside a generic host, with is_back set to
                    // true in its arguments.
                    SimpleActivity.start(WithdrawActivity.this.context,
                            "com.renvalor.conch.task.pools.PoolsFragment",
                            bundle);
                    finish();

                }
            });
            dialoger.setCancelable(false);
            dialoger.showDialog();
        } else {
            // Verified account with no bank card number: offer to add one, handing this screen's
            // own intent to AddBankActivity.
            if (TextUtils.isEmpty(account.getBankcardNumber())) {
                Dialoger dialoger = Dialoger.create(this)
                        .setMessage("使用提现功能需添加一张支持提现的银行卡");
                dialoger.setNegativeButton("取消", new DialogCancelListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialoger.setPositiveButton("添加银行卡", new ConfirmListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        startActivity(AddBankActivity.createIntentWithTag(context, getIntent()));
                        finish();
                    }
                });
                dialoger.setCancelable(false);
                dialoger.showDialog();
            } else {
                // Only path that starts loading; the results come back through viewCallback.
                presenter.loadPayInfo();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            if (view.getId() == R.id.withdraw) {
                final String amount = amountInput.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.show("请输入提现金额");
                } else if (Double.valueOf(amount) < payInfo.withdrawMinLimit) {
                    ToastUtils.show("提现金额需大于" + payInfo.withdrawMinLimit);
                } else if (Double.valueOf(amount) > payInfo.balanceMoney) {
                    ToastUtils.show("超过可提现金额");
                } else {
                    // Single-button warning dialog; the request is sent only when its button is
                    // pressed, using the amount captured at the time of the click.
                    ConfirmDialog dialog = new ConfirmDialog(WithdrawActivity.this);
                    dialog.setContentText("承诺为你代还的都是骗子\n逾期后果还得自己承担");
                    dialog.setSingleButton(true);
                    dialog.setRightButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            presenter.withdraw(bindId, amount);
                            dialog.dismiss();
                        }
                    });
                    dialog.display();
                }
            } else if (view.getId() == R.id.close_notice) {
                noticeLayout.setVisibility(View.GONE);
            } else if (view.getId() == R.id.message) {
                startActivity(WebPageActivity.newIntent(context, withdrawUrl));
            }
        }
    };

    private BankCardCallback viewCallback = new BankCardCallback() {
        @Override
        public void onLoading(boolean refresh) {
            if (refresh) {
                showLoading();
            } else {
                hideLoading();
            }
        }

        @Override
        public void onPayInfoLoaded(PayInfo payInfo) {
            // Stored first so the button handler and the watcher below read the new limits and
            // balance.
            WithdrawActivity.this.payInfo = payInfo;
            noticeText.setText(payInfo.withdraw_notice);
            balanceText.setText("可提现金额" + payInfo.balanceMoney + "元");
            if (payInfo.cards != null && payInfo.cards.size() > 0) {
                // The loop does not stop at the first match, so when several cards have status 1
                // the last one sets the label, bindId and expected time.
                for (CardInfo info : payInfo.cards) {
                    if (info.status == 1) {
                        // Shows the bank name and the last four characters of cardNo, so a cardNo
                        // of "6222021234" displays "1234".
                        bankCardText.setText(info.bankName + " \t尾号" + info.cardNo.substring(info.cardNo.length() - 4, info.cardNo.length()));
                        bindId = info.bindId;
                        expectTimeText.setText(info.expect_time);
                    }
                }
            }

            // 限制金额最多两位小数，且不超过可提现金额
            amountInput.addTextChangedListener(new TextWatcher() {

                String previousText;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int i2) {
                    previousText = amountInput.getText().toString().trim();
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Cleans the field after each edit: at most one dot, at most two decimals, a
                    // leading dot padded with zero, and the value capped at the balance.
                    String text = editable == null ? null : editable.toString();
                    if (editable != null && editable.length() != 0) {
                        int posDot = text.length();
                        // A second dot typed at the end is removed: for "1.2." the prefix "1.2"
                        // already holds a dot, so the last character is deleted, leaving "1.2".
                        if (text.endsWith(".")) {
                            if (text.substring(0, posDot - 1).contains(".")) {
                                editable.delete(posDot - 1, posDot);
                            }
                        } else {
                            int length = text.length();
                            // Keeps at most two digits after the first dot: for "3.456" the index
                            // is 1 and the tail ".456" has length 4, so everything from position 4
                            // on is deleted, leaving "3.45".
                            if (editable.toString().contains(".")) {
                                int index = editable.toString().indexOf(".");
                                String substring = editable.toString().substring(index, length);
                                if (substring.length() > 3) {
                                    editable.delete(index + 3, length);
                                }
                            }
                        }
                        // Checks the text captured before the edits above; a leading dot is
                        // padded, turning ".5" into "0.5".
                        if (text.startsWith(".")) {
                            editable.insert(0, "0");
                        }
                        // A leading zero followed by another digit, such as "05", clears the whole
                        // field instead of stripping the zero.
                        if (text.startsWith("0") && text.length() > 1 && text.charAt(1) != '.') {
                            amountInput.setText("");
                        }

                        // Parsing throws on text such as the empty string left by the clear above;
                        // the exception is ignored so typing can continue.
                        try {
                            if (Double.valueOf(editable.toString()) > WithdrawActivity.this.payInfo.balanceMoney) {
                                ToastUtils.show("超过可提现金额");
                                // Replaces the amount with the full balance and selects it so the
                                // next keystroke overwrites it; setText runs this watcher again,
                                // which passes because the value now equals the balance.
                                amountInput.setText(WithdrawActivity.this.payInfo.balanceMoney + "");
                                Selection.selectAll(amountInput.getText());
                            }
                        } catch (Exception ignored) {

                        }
                    }
                }
            });

            // When there is no WithDraw entry, withdrawUrl and the notice layout keep their
            // previous state.
            final WithDraw withDraw = payInfo.bind_card_status.withDraw;
            if (withDraw != null) {
                withdrawUrl = withDraw.url;
                // Status 0 hides the notice; any other status shows the message rendered from
                // HTML.
                if (withDraw.status == 0) {
                    noticeLayout.setVisibility(View.GONE);
                } else {
                    noticeLayout.setVisibility(View.VISIBLE);
                    messageText.setText(Html.fromHtml(withDraw.message));
                }

            }
            // Page state 1 marks a successful load; failure and empty results set states 2 and 3.
            setPageState(1);
        }

        @Override
        public void onFailure() {
            setPageState(2);
        }

        @Override
        public void onEmpty() {
            setPageState(3);
        }

        @Override
        public void onLoginExpired() {
            // Clears the session and then closes the screen, without retrying.
            AccountManager.getInstance().logout();
            finish();
        }

        @Override
        public void onReload() {
            // Repeats the request made in onCreate; each successful reload registers another
            // watcher on amountInput.
            presenter.loadPayInfo();
        }
    };
}
