/*
 * Lets the user choose between paying from account balance or by card recharge, then either pays
 * or hands off to the recharge screen. onCreate reads the source type and id from the intent,
 * attaches a PayPresenter and asks it to query the payment. The presenter answers through
 * paymentCallback. onQuery stores the PaymentQuery, builds the two-item list that feeds the method
 * popup and picks the default paymentType. onClick later reads that shared state to show the popup
 * or to start payment. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.renvalor.conch.pay.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rendarel.gson.PopWindowDataEntity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.common.config.ApiConfig;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.pay.model.BankCardModel;
import com.renvalor.conch.pay.presenter.BankCardCallback;
import com.renvalor.conch.pay.presenter.PayPresenter;
import com.renvalor.conch.pay.storage.PaymentQuery;
import com.renvalor.conch.pay.storage.PaymentResult;
import com.renvalor.conch.util.AmountFormatter;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.EmptyLayout;
import com.zenvaro.web.WebPageActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends TitleActivity implements View.OnClickListener {

    //支付方式 1 余额支付 2 充值支付
    int paymentType = 1;

    /**
     * Both are read from intent extras in onCreate, defaulting to 0, and passed unchanged to every
     * presenter call and to RechargeActivity.
     */
    int sourceType = 0;
    int sourceId = 0;

    TextView amountText;
    TextView paymentMethodText;
    EmptyLayout emptyLayout;

    /**
     * Stays null until the first successful onQuery; the pay button checks it before reading
     * rechargeAmount.
     */
    PaymentQuery paymentQuery;

    PayPresenter paymentPresenter;

    /**
     * Empty until onQuery replaces it with exactly two entries, balance first and card second;
     * while empty the popup is never shown.
     */
    List<PopWindowDataEntity> popWindowItems = new ArrayList<>();

    public PaymentActivity() {
        super("payment", true, false, false);
    }

    // source_type is always 2, the type argument is not used
    public static Intent newIntent(Context context, int type, int id) {
        Intent i = new Intent(context, PaymentActivity.class);
        i.putExtra("source_type", 2);
        i.putExtra("source_id", id);
        return i;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        amountText = (TextView) findViewById(R.id.amountText);
        paymentMethodText = (TextView) findViewById(R.id.paymentMethodText);
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);


        findViewById(R.id.goPaymentButton).setOnClickListener(this);
        findViewById(R.id.paymentMethodLayout).setOnClickListener(this);
        findViewById(R.id.checkProtocolText).setOnClickListener(this);

        sourceType = getIntent().getIntExtra("source_type", 0);
        sourceId = getIntent().getIntExtra("source_id", 0);
        // The presenter reports progress, errors, query data and pay results back through
        // paymentCallback, so the callback field must already be set here, which field
        // initialisation guarantees.
        paymentPresenter = new PayPresenter(new BankCardModel(), paymentCallback);
        paymentPresenter.attach();
        paymentPresenter.queryPayment(sourceType, sourceId);

        // Tapping the empty/error layout retries the same query after switching it to its loading
        // state.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                emptyLayout.showLoading();
                paymentPresenter.queryPayment(sourceType, sourceId);
            }
        });

    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            //选择支付方式
            case R.id.paymentMethodLayout: {
                // Captures the list as it is now, so a later onQuery that swaps in a new list does
                // not change an already open popup.
                final List<PopWindowDataEntity> items = popWindowItems;
                View contentView = LayoutInflater.from(context).inflate(2130968794, null);
                // Width MATCH_PARENT, height WRAP_CONTENT, focusable so it can be dismissed by
                // outside touches or back.
                final PopupWindow popupWindow = new PopupWindow(contentView, -1, -2, true);
                LinearLayout balanceLayout = (LinearLayout) contentView.findViewById(2131690340);
                LinearLayout cardLayout = (LinearLayout) contentView.findViewById(2131690344);
                TextView balanceTitleText = (TextView) contentView.findViewById(2131690341);
                TextView balanceText = (TextView) contentView.findViewById(2131690342);
                TextView cardText = (TextView) contentView.findViewById(2131690345);
                final ImageView balanceCheck = (ImageView) contentView.findViewById(2131690343);
                final ImageView cardCheck = (ImageView) contentView.findViewById(2131690346);
                // 第一项为余额，第二项为银行卡
                for (int index = 0; index < items.size(); index++) {
                    // Index 0 fills the balance row and every other index fills the card row, so
                    // with the two-item list the card row is written once.
                    if (index == 0) {
                        balanceText.setText(items.get(index).getStr());
                        if (items.get(index).isSelect()) {
                            balanceLayout.setClickable(true);
                            balanceTitleText.setTextColor(getResources().getColor(2131623990));
                        } else {
                            balanceLayout.setClickable(false);
                            balanceTitleText.setTextColor(getResources().getColor(2131623991));
                        }
                    } else {
                        cardText.setText(items.get(index).getStr());
                        if (items.get(index).isCanSelect()) {
                            cardLayout.setClickable(true);
                            cardText.setTextColor(getResources().getColor(2131623990));
                        } else {
                            cardLayout.setClickable(false);
                            cardText.setTextColor(getResources().getColor(2131623991));
                        }
                    }
                }
                // The check marks mirror the current paymentType; any value other than 1 or 2
                // leaves both hidden.
                if (paymentType == 1) {
                    balanceCheck.setVisibility(View.VISIBLE);
                    cardCheck.setVisibility(View.INVISIBLE);
                } else if (paymentType == 2) {
                    balanceCheck.setVisibility(View.INVISIBLE);
                    cardCheck.setVisibility(View.VISIBLE);
                } else {
                    balanceCheck.setVisibility(View.INVISIBLE);
                    cardCheck.setVisibility(View.INVISIBLE);
                }
                balanceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Taps on a row that cannot be selected are ignored and leave the popup
                        // open; the choice only changes paymentType and the label, nothing is paid
                        // yet.
                        if (items.get(0).isCanSelect()) {
                            balanceCheck.setVisibility(View.VISIBLE);
                            cardCheck.setVisibility(View.INVISIBLE);
                            paymentType = 1;
                            paymentMethodText.setText(items.get(0).getStr());
                            popupWindow.dismiss();
                        }
                    }
                });
                cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (items.get(1).isCanSelect()) {
                            balanceCheck.setVisibility(View.INVISIBLE);
                            cardCheck.setVisibility(View.VISIBLE);
                            paymentType = 2;
                            paymentMethodText.setText(items.get(1).getStr());
                            popupWindow.dismiss();
                        }
                    }
                });
                popupWindow.setSoftInputMode(512);
                popupWindow.setTouchable(true);
                // Returning false lets every touch go through the popup's normal handling.
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return false;
                    }
                });
                popupWindow.setBackgroundDrawable(getResources().getDrawable(2130838213));
                // Guards against showing an empty popup when the query has not yet succeeded.
                if (items != null && items.size() != 0) {
                    VdsAgent.showAtLocation(popupWindow, v, Gravity.BOTTOM, 0, 0);
                }
                break;
            }
            case R.id.goPaymentButton: { // 去还款
                // Recharge mode does not pay here; it opens RechargeActivity with the amount due
                // and closes this screen, even when no query data exists to pass.
                if (paymentType == 2) { //充值
                    if
                            (paymentQuery != null) {
                        startActivity(RechargeActivity.createIntent(context, sourceType, sourceId, paymentQuery.rechargeAmount));
                    }

                    finish();

                } else {
                    // Balance mode: the presenter pays and the outcome arrives in onPayResult.
                    paymentPresenter.pay(sourceType, sourceId, paymentType);
                }
                break;
            }
            case R.id.checkProtocolText: { // 支付宝转账说明
                startActivity(WebPageActivity.newIntentWithMenus(this, ApiConfig.BASE_URL + "/bill/alipayRepayExplain", "支付宝转账"));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attach in onCreate so the presenter stops calling back into a destroyed
        // activity.
        paymentPresenter.detach();
    }

    /***********************    支付操作回调   ******************************/
    private BankCardCallback paymentCallback = new BankCardCallback() {

        @Override
        public void onNetworkError() {
            // Error type 1 on the EmptyLayout keeps it visible and tappable, which triggers the
            // retry set up in onCreate.
            emptyLayout.setErrorMessage("网络错误,请刷新重试");
            emptyLayout.setErrorType(1);
        }

        @Override
        public void onLoading(boolean isLoading) {
            if (isLoading) {
                PaymentActivity.this.showProgress();
            } else {
                PaymentActivity.this.hideProgress();
            }
        }

        @Override
        public void onQuery(PaymentQuery paymentQuery) {
            // Saved for the pay button, which needs rechargeAmount when switching to recharge.
            PaymentActivity.this.paymentQuery = paymentQuery;
            emptyLayout.setVisibility(View.GONE);
            // Rebuilt from scratch on each query so repeated retries never append duplicates, and
            // paymentType is reset before the defaults are chosen below.
            popWindowItems = new ArrayList<>();
            paymentType = 1;
            /**************** 判断余额是否充足 ************/
            PopWindowDataEntity balanceEntity;
            boolean isBalance = false;
            // Balance counts as insufficient only when the amount due exceeds it by more than
            // 0.0001, absorbing floating-point rounding: due 100.00 and balance 99.99 gives 0.01,
            // insufficient; due 100.00 and balance 100.00 gives 0, sufficient.
            if ((paymentQuery.rechargeAmount - paymentQuery.balanceMoney) > 0.0001) {
                isBalance = false;
                balanceEntity = new PopWindowDataEntity(1, "余额不足", false, isBalance);

            } else {
                isBalance = true;
                balanceEntity = new PopWindowDataEntity(1, "可用账户余额 " + AmountFormatter.format(paymentQuery.balanceMoney) + "元", true, isBalance);
            }

            PopWindowDataEntity cardEntity;
            String cardNo = paymentQuery.cardno;
            popWindowItems.add(balanceEntity);
            // Four outcomes: card bound with short balance defaults to recharge by that card; card
            // bound with enough balance defaults to balance; no card with short balance defaults
            // to recharge and prompts binding; no card with enough balance defaults to balance.
            if (!TextUtils.isEmpty(paymentQuery.cardno)) { // 已经绑定银行卡
                if (isBalance == false ) {
                    paymentType = 2;
                    // Shows the bank name plus the last four characters of the card number, e.g.
                    // cardno ending 5678 gives "（尾号5678）"; cardno needs at least four characters
                    // here.
                    String cardName = paymentQuery.bankname + "（尾号" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + "）";
                    paymentMethodText.setText(cardName);
                    cardEntity = new PopWindowDataEntity(2, cardName, true, true);
                } else {
                    paymentType = 1;
                    paymentMethodText.setText(popWindowItems.get(0).getStr());
                    String cardName = paymentQuery.bankname + "（尾号" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + "）";
                    cardEntity = new PopWindowDataEntity(2, cardName, false, true);
                }
            } else {   // 未绑定银行卡
                // Without a bound card the second row becomes a prompt to bind one instead of a
                // card label.
                cardEntity = new PopWindowDataEntity(2, "请绑定银行卡", true, true);
                if (isBalance == false) {
                    paymentType = 2;
                    paymentMethodText.setText("请绑定银行卡");
                } else {
                    paymentType = 1;
                    paymentMethodText.setText(popWindowItems.get(0).getStr());
                }
            }
            popWindowItems.add(cardEntity);
            // The amount due is shown as its plain string conversion, unlike the balance, which
            // goes through AmountFormatter.
            String amountStr = String.valueOf(paymentQuery.rechargeAmount);
            amountText.setText(amountStr + "");
        }

        @Override
        public void onPayResult(PaymentResult result) {
            // A result amount of 0 is treated as success: account data is refreshed and the screen
            // closes; any other value keeps the screen open with an error toast.
            if (result.amount == 0) {
                AccountManager.getInstance().refresh();
                ToastUtils.show("还款成功");
                finish();
            } else {
                ToastUtils.showError("还款失败，请重试或使用支付宝还款");
            }
        }
    };


}
