/*
 * Shows a repayment screen where the user pays an amount either from account balance or by moving
 * on to a card recharge screen. initData reads the source type and id from the launching intent
 * and builds the presenter with paymentCallback. It then registers the presenter and passes it
 * those parameters. The presenter answers through that callback: onQueryResult fills the two-entry
 * payway list, picks the default payway and shows the amount. The payway popup reads the list and
 * updates selectedPayway, and the pay button uses that value to either call the presenter or open
 * recharge.
 */
package com.renvalor.module.pay.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.util.ValidationUtils;
import com.renvalor.frame.util.ToastUtils;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.presenter.PayPresenter;
import com.renvalor.module.pay.service.PayApiClient;
import com.renvalor.module.pay.storage.PayResult;
import com.renvalor.module.pay.storage.PaymentQuery;
import com.renvalor.module.pay.storage.PaymentResult;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Created in initData and unregistered in onDestroy, so it exists between those two calls.
     */
    private PayPresenter presenter;
    TextView actualPayView;
    /**
     * 选中的还款方式 1:余额支付，2:银行卡支付
     */
    int selectedPayway = 1;

    /**
     * Holds the message of the currently chosen payway; both onQueryResult and a pick in the popup
     * write it.
     */
    TextView paywayText;
    /**
     * Latest query result from the presenter; it stays null until onQueryResult runs, which the
     * pay button checks before opening recharge.
     */
    private PaymentQuery paymentQuery;

    /**
     * 参数
     */
    private int sourceType = 0;
    /**
     * Both parameters stay 0 when the intent carries no such extra, because intExtra falls back to
     * 0.
     */
    private int sourceId = 0;


    /**
     * After a query, index 0 is the balance entry and index 1 the bank card entry; before any
     * query the list is empty.
     */
    private List<PayResult> paywayOptions = new ArrayList<>();

    /**
     * Always uses source type 2 with the bill id; the extra keys must match the names that
     * initData reads through intExtra.
     */
    public static Intent newIntent(Context context, int billId) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("source_type", 2);
        intent.putExtra("source_id", billId);
        return intent;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // Views are looked up before the presenter exists, so actualPayView and paywayText are
        // already set when its callbacks write to them.
        initView();

        sourceType = intExtra("source_type");
        sourceId = intExtra("source_id");

        presenter = new PayPresenter(new PayApiClient(), paymentCallback);
        presenter.register();
        presenter.setPayMode(sourceType, sourceId);
    }

    /** newIntent gives ints; a "/pay/payment?source_id=..." link (Router) gives its params as text. */
    private int intExtra(String name) {
        // With no extras at all, value is null and the getIntExtra fallback returns 0.
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(name);
        // For example, a String "15" parses to 15 and an int 15 is returned as is; a String that
        // is not a decimal integer makes parseInt throw NumberFormatException.
        return value instanceof String ? Integer.parseInt((String) value) : getIntent().getIntExtra(name, 0);
    }

    private void initView() {
        actualPayView = (TextView) findViewById(R.id.et_actualPay);
        paywayText = (TextView) findViewById(R.id.payway_tx);
        // onClick tells these three click targets apart by view id.
        findViewById(R.id.bt_pay).setOnClickListener(this);
        findViewById(R.id.payway_ll).setOnClickListener(this);
        findViewById(R.id.alipay_layout).setOnClickListener(this);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.payway_ll) {
            // Keeps the list reference current at this tap; a later query assigns a new list to
            // paywayOptions, so an open popup keeps reading the entries it was built from.
            final List<PayResult> paywayList = paywayOptions;
            View contentView = LayoutInflater.from(this).inflate(
                    R.layout.wheel_select_payway_view, null);
            final PopupWindow popupWindow;
            popupWindow = new PopupWindow(contentView,
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
            final LinearLayout balanceLayout = (LinearLayout) contentView.findViewById(R.id.payway_blance_ll);
            final LinearLayout bankLayout = (LinearLayout) contentView.findViewById(R.id.payway_bank_ll);
            final TextView balanceNameText = (TextView) contentView.findViewById(R.id.payway_blance_name_tx);
            final TextView balanceText = (TextView) contentView.findViewById(R.id.payway_blance_money_tx);
            final TextView bankText = (TextView) contentView.findViewById(R.id.payway_bank_money_tx);
            final ImageView balanceImg = (ImageView) contentView.findViewById(R.id.payway_blance_im);
            final ImageView bankImg = (ImageView) contentView.findViewById(R.id.payway_bank_im);
            // Entry 0 fills the balance row and every later entry fills the bank row, so with the
            // two entries from onQueryResult each row is set once.
            for (int i = 0; i < paywayList.size(); i++) {
                if (i == 0) {
                    balanceText.setText(paywayList.get(i).getMessage());
                    if (paywayList.get(i).isCancelable()) {
                        balanceLayout.setClickable(true);
                        balanceNameText.setTextColor(getResources().getColor(R.color.c8));
                    } else {
                        balanceLayout.setClickable(false);
                        balanceNameText.setTextColor(getResources().getColor(R.color.subtext_color));
                    }
                } else {
                    bankText.setText(paywayList.get(i).getMessage());
                    if (paywayList.get(i).isCancelable()) {
                        bankLayout.setClickable(true);
                        bankText.setTextColor(getResources().getColor(R.color.c8));
                    } else {
                        bankLayout.setClickable(false);
                        bankText.setTextColor(getResources().getColor(R.color.subtext_color));
                    }
                }
            }

            // The check mark follows the current choice; any value other than 1 or 2 shows neither
            // mark.
            if (selectedPayway == 1) {
                balanceImg.setVisibility(View.VISIBLE);
                bankImg.setVisibility(View.INVISIBLE);
            } else if (selectedPayway == 2) {
                balanceImg.setVisibility(View.INVISIBLE);
                bankImg.setVisibility(View.VISIBLE);
            } else {
                balanceImg.setVisibility(View.INVISIBLE);
                bankImg.setVisibility(View.INVISIBLE);
            }

            balanceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // A tap changes the choice only when this entry reports isSuccess; otherwise
                    // the popup stays open. Whether the row reacts to taps at all was set from
                    // isCancelable above.
                    if (paywayList.get(0).isSuccess()) {
                        balanceImg.setVisibility(View.VISIBLE);
                        bankImg.setVisibility(View.INVISIBLE);
                        selectedPayway = 1;
                        paywayText.setText(paywayList.get(0).getMessage());
                        popupWindow.dismiss();
                    }
                }
            });

            bankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (paywayList.get(1).isSuccess()) {
                        balanceImg.setVisibility(View.INVISIBLE);
                        bankImg.setVisibility(View.VISIBLE);
                        selectedPayway = 2;
                        paywayText.setText(paywayList.get(1).getMessage());
                        popupWindow.dismiss();
                    }
                }
            });


            popupWindow.setSoftInputMode(512);
            popupWindow.setTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });

            // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
            // 必须设置BackgroundDrawable，弹框才能正常退出
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_bg));
            // Before the first query result the list is empty, so tapping the payway row shows
            // nothing.
            if (paywayList != null && paywayList.size() != 0) {
                VdsAgent.showAtLocation(popupWindow, v, Gravity.BOTTOM, 0, 0);
            }
        } else if (v.getId() == R.id.bt_pay) {
            // Card path: opens recharge with the amount to pay and closes this screen; if no query
            // result has arrived yet, the screen only closes.
            if (selectedPayway == 2) {
                if (paymentQuery != null) {
                    startActivity(RechargeActivity.buildRechargeIntent(this, sourceType, sourceId, paymentQuery.rechargeAmount));
                }
                finish();
            } else {
                // Balance path: the presenter does the payment, and its outcome comes back through
                // onPaymentResult.
                presenter.setPayStatus(sourceType, sourceId, selectedPayway);
            }
        } else if (v.getId() == R.id.alipay_layout) {
            // The help page address is built from the configured base URL.
            startActivity(BrowserActivity.newIntent(this, AppConfig.getInstance().getBaseUrl() + "/bill/alipayRepayExplain"));
        }
    }


    private PayPresenter.PayViewAdapter paymentCallback = new PayPresenter.PayViewAdapter() {
        // 付款查询结果
        @Override
        public void onQueryResult(PaymentQuery paymentQuery) {
            // Stored so the pay button can pass rechargeAmount to the recharge screen.
            PaymentActivity.this.paymentQuery = paymentQuery;
            // A new list and a reset choice on each result keep a repeated query from appending to
            // the old entries.
            paywayOptions = new ArrayList<>();
            selectedPayway = 1;
            boolean canUseBalancePayMethod = false;
            PayResult payResult = null;
            // The small tolerance absorbs rounding: with an amount of 100.00 and a balance of
            // 99.99 the gap is 0.01, so the balance is short, while a gap below 0.0001 counts as
            // enough.
            if (paymentQuery.rechargeAmount - paymentQuery.balanceMoney
                    > 0.0001d) {
                payResult = new PayResult(1, "余额不足", false, canUseBalancePayMethod);
            } else {
                canUseBalancePayMethod = true;
                payResult = new PayResult(1,
                        "可用账户余额 " + ValidationUtils.formatMoney(paymentQuery.balanceMoney) + "元", true, canUseBalancePayMethod);
            }

            String bankNo = MemberSession.getMember().bankcard_num;
            //首先添加余额状态，后加银行卡状态
            paywayOptions.add(payResult);
            // A bound card makes the bank entry show the card title and last four digits; without
            // one it asks the user to bind a card.
            if (!TextUtils.isEmpty(MemberSession.getMember().bankcard_num)) {
                // Balance stays the default whenever it covers the amount; otherwise the default
                // moves to the card entry.
                if (canUseBalancePayMethod) {
                    selectedPayway = 1;
                    paywayText.setText(paywayOptions.get(0).getMessage());
                    // The tail is the last four characters of the stored number, so a number
                    // ending in 1234 shows as (尾号1234).
                    payResult = new PayResult(2, MemberSession.getMember().bankcard_title + "（尾号" + bankNo.substring(bankNo.length() - 4, bankNo.length()) + "）", false, true);
                } else {
                    selectedPayway = 2;
                    String tip = MemberSession.getMember().bankcard_title + "（尾号" + bankNo.substring(bankNo.length() - 4, bankNo.length()) + "）";
                    paywayText.setText(tip);
                    payResult = new PayResult(2, tip, true, true);
                }
            } else {
                payResult = new PayResult(2, "请绑定银行卡", true, true);
                if (canUseBalancePayMethod) {
                    selectedPayway = 1;
                    paywayText.setText(paywayOptions.get(0).getMessage());
                } else {
                    selectedPayway = 2;
                    paywayText.setText("请绑定银行卡");
                }
            }
            // The bank entry is always added second, so the list ends with exactly two entries,
            // which the popup's get(0) and get(1) rely on.
            paywayOptions.add(payResult);

            // 显示还款信息
            String actualPay = String.valueOf(paymentQuery.rechargeAmount);
            // The amount is shown through String.valueOf, not through formatMoney as the balance
            // is.
            actualPayView.setText(actualPay);

        }

        @Override
        public void onPaymentResult(PaymentResult result) {
            // The code treats an amount of 0 as success: member info is refreshed, a toast is
            // shown and the screen closes. Any other amount leaves the screen open for another
            // try.
            if (result.amount == 0) {
                MemberSession.refreshMemberInfo();

                ToastUtils.show("还款成功");
                PaymentActivity.this.finish();
            } else {
                ToastUtils.showLong("还款失败，请重试或使用支付宝还款");
            }
        }

        @Override
        public void setLoading(boolean loading) {
            // Forwards the presenter's loading state to the title activity's loading indicator.
            if (loading) {
                showLoading();
            } else {
                hideLoading();
            }
        }

        @Override
        public void onPayFailed() {
            // Presenter failures change the screen state through switchState; payment outcomes
            // arrive separately through onPaymentResult.
            switchState(3);
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initData.
        presenter.unregister();
    }
}
