/*
 * Shows the signed-in user's repayment plans, loaded from "/coreapi/bills/list.rwh" and narrowed
 * by an optional "7" or "30" date filter passed to startWithFilter. A load runs in onShow only
 * while needsRefresh is set; onReady and a change of the "BillHasReturn" preference set it, and
 * onPause clears it. After a successful load, setupBills picks a default plan, builds the adapter
 * and runs refreshCheckedState. Each later change to the ticks, or a voucher returned from
 * VoucherChooseActivity through onActivityResult, goes through updateSummary and updateBottomBar,
 * which rebuild the selected total, count, id list, select-all box and payable amount.
 */
package com.renvalor.module.bill.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.model.storage.StorageManager;
import com.renvalor.frame.net.HttpClient;
import com.renvalor.frame.net.ResponseCallback;
import com.renvalor.frame.widget.EmptyLayout;
import com.renvalor.lib.kit.MoneyUtil;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.bill.R;
import com.renvalor.module.bill.adapter.NewLoanOrderAdapter;
import com.renvalor.module.bill.model.LoanOrderModel;
import com.renvalor.module.bill.model.VouchersEntity;
import com.renvalor.module.pay.view.PaymentActivity;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Before(AuthInterceptor.class)
@Route(path = "/bill/list")
public class NewMyBillActivity extends TitleActivity
        implements
            SharedPreferences.OnSharedPreferenceChangeListener,
            View.OnClickListener,
            NewLoanOrderAdapter.OnNewBillClickListener {

    //所有账单
    public static String ALL_TYPE = "";
    //7日还
    public static String SEVEN_DAYS_TYPE = "7";
    //每月还
    public static String THIRTY_DAYS_TYPE = "30";
    /**
     * Same extra key is written by startWithFilter and read back in onCreateContent.
     */
    private static String EXTRA_KEY_DATA = "KEY_DATA";

    /**
     * Null or empty means all bills and sends no "date" parameter; "7" and "30" also pick the
     * title and empty-state message, and any other value sets neither.
     */
    private String filterType;

    public static void startWithFilter(Context context, String type) {
        Intent intent = new Intent(context, NewMyBillActivity.class);
        intent.putExtra(EXTRA_KEY_DATA, type);
        context.startActivity(intent);
    }

    private RecyclerView billRecyclerView;
    private LinearLayout bottomLayout;
    private CheckBox selectAllBox;
    private Button confirmButton;
    private TextView totalAmountView;
    private TextView totalCentsView;
    private TextView payDetailsView;
    private EmptyLayout emptyLayout;

    private NewLoanOrderAdapter adapter;
    private LoanOrderModel loanOrderModel;
    /**
     * Gates the network load in onShow, so returning to the screen reloads only after onReady or a
     * "BillHasReturn" preference change has set it since the last onPause.
     */
    private boolean needsRefresh;

    private List<LoanOrderModel.PayBackPlansEntity> payBackPlans;
    private List<VouchersEntity> vouchers;
    /**
     * Number of plans whose isDisabled() is false; updateSummary subtracts it from the list size
     * to get how many plans can be selected.
     */
    private int notDisabledCount;
    //计算账单
    private double selectedRepayTotal;
    private int selectedCount;
    /**
     * Comma-separated ids with a trailing comma, for example "12,15,"; the confirm click strips
     * the last character.
     */
    private String selectedIds;
    //默认选中标识 (只有一个选中状态)
    private boolean hasDefaultSelection;
    /**
     * Index of the first plan whose isDisabled() is true; stays 0 when there is none, and is also
     * the plan the voucher math reads.
     */
    private int defaultSelectedIndex;
    //优惠券优惠金额
    private double couponFee;
    //优惠券类型
    private int voucherType = -1;
    /**
     * Holds a money amount for a deduction voucher, but a fraction for a discount voucher, because
     * onActivityResult divides it by 100 (80 becomes 0.8).
     */
    private double voucherValue = 0.0;
    private double voucherDiscountBackup;
    private int voucherId = 0;

    private boolean isLoaded = false;
    private double repaymentAmount;
    private double feeAmount;
    private String discountRateText;
    private long lastClickTime = 0;
    /**
     * Together with lastClickTime this debounces onClick; see the comment there.
     */
    private long clickIntervalMs = 1500L;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        filterType = getIntent().getStringExtra(EXTRA_KEY_DATA);

        if (TextUtils.isEmpty(filterType)) {
            setTitle("全部账单");
        } else if (filterType.equals(SEVEN_DAYS_TYPE)) {
            setTitle("近7日待还");
        } else if (filterType.equals(THIRTY_DAYS_TYPE)) {
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12 for the title.
            int current = Calendar.getInstance().get(Calendar.MONTH) + 1;
            setTitle(current + "月待还");
        }


        setContentView(R.layout.bill_activity_my_bill);
        // Registered here and unregistered in onDestroy, so the listener lives as long as the
        // activity.
        StorageManager.getInstance().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        StorageManager.getInstance().update("BillHasReturn", Long.valueOf(System.currentTimeMillis()));

        bindViews();
    }

    @Override
    public void onReady() {
        super.onReady();
        // Makes the first onShow after creation fetch the list.
        needsRefresh = true;
    }

    private void bindViews() {
        showBackButton(true);
        billRecyclerView = (RecyclerView) findView(R.id
                .my_bill_recycleView);
        bottomLayout = (LinearLayout) findView(R.id
                .rl_bottom);
        selectAllBox = (CheckBox) findView(R.id.checkbox);
        confirmButton = (Button) findView(R.id.bt_borrow_confirm);
        totalAmountView = (TextView) findView(R.id.tv_all);
        totalCentsView = (TextView) findView(R.id.tv_all_much);
        payDetailsView = (TextView) findView(R.id.go_payBill_details);
        emptyLayout = (EmptyLayout) findView(R.id
                .el_new_my_bill);
    }

    @Override
    public void onShow() {
        super.onShow();

        if (needsRefresh) {
            showLoading();
            ApiRequest apiRequest = new ApiRequest();
            // Only a non-empty filter adds "date", so "all bills" is simply the request without
            // it.
            if (!TextUtils.isEmpty(filterType)) {
                apiRequest.put("date", filterType);
            }
            apiRequest.setAuthRequired(true);
            apiRequest.setPath("/coreapi/bills/list.rwh");
            HttpClient.getInstance().execute(apiRequest, new ResponseCallback<LoanOrderModel>() {

                @Override
                public void onError(ApiException exception) {
                    super.onError(exception);
                    NewMyBillActivity.this.showNetworkError();
                    NewMyBillActivity.this.hideLoading();
                }

                @Override
                public void onSuccess(LoanOrderModel result, boolean fromCache) {
                    // A null result, null list or empty list all show the empty state; the model,
                    // voucher and plan fields then keep whatever an earlier load left in them.
                    if (result == null || result.getPayBackPlans() == null) {
                        NewMyBillActivity.this.showNoData();
                    } else if (result.getPayBackPlans().size() <= 0) {
                        NewMyBillActivity.this.showNoData();
                    } else {
                        // These three fields are what every later selection and amount calculation
                        // reads.
                        loanOrderModel = result;
                        vouchers = loanOrderModel.getVouchers();
                        payBackPlans = loanOrderModel.getPayBackPlans();

                        NewMyBillActivity.this.showContent();
                    }
                    NewMyBillActivity.this.hideLoading();
                }

            });
        }

    }

    /**
     * Every successful load comes through here and rebuilds the adapter via setupBills.
     */
    private void showContent() {
        emptyLayout.setVisibility(View.GONE);
        billRecyclerView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        setupBills();
    }

    private void showErrorLayout() {
        billRecyclerView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(2);
    }

    private void showNoData() {
        billRecyclerView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(3);
        emptyLayout.setErrorImag(R.mipmap.no_bill_order3x);

        if (TextUtils.isEmpty(filterType)) {
            emptyLayout.setErrorMessage("你现在还没有账单哦");
        } else if (filterType.equals(SEVEN_DAYS_TYPE)) {
            emptyLayout.setErrorMessage("近7日没有账单哦");
        } else if (filterType.equals(THIRTY_DAYS_TYPE)) {
            int a = Calendar.getInstance().get(Calendar.MONTH) + 1;
            emptyLayout.setErrorMessage(a + "月没有账单哦");
        }
    }

    private void showNetworkError() {
        billRecyclerView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(1);
        emptyLayout.setErrorMessage("网络错误");
        emptyLayout.setErrorImag(R.mipmap.icon_home_shop_error_network);

    }

    /**
     * Order matters: initSelection sets defaultSelectedIndex and the checked flags, and the
     * adapter must exist before refreshCheckedState calls notifyDataSetChanged on it.
     */
    private void setupBills() {

        //默认勾选 付款状态是待还的 且最早一条
        initSelection();
        setupAdapter();

        setupListeners();
        //默认选中 先调用 ，不选择优惠券
        refreshCheckedState(true, defaultSelectedIndex);
    }

    /**
     * Only the first plan whose isDisabled() is true stays checked, later such plans are
     * unchecked, and the rest are only counted with their flags left alone. Example: flags [false,
     * true, true] give defaultSelectedIndex 1, plan 2 unchecked and notDisabledCount 1.
     */
    private void initSelection() {
        hasDefaultSelection = false;
        defaultSelectedIndex = 0;
        notDisabledCount = 0;
        for (int i = 0; i < payBackPlans.size(); i++) {
            if (payBackPlans.get(i).isDisabled()) {
                if (!hasDefaultSelection) {
                    hasDefaultSelection = true;
                    defaultSelectedIndex = i;
                    payBackPlans.get(i).setChecked(true);
                } else {
                    payBackPlans.get(i).setChecked(false);
                }
            } else {
                ++notDisabledCount;
            }
        }
    }

    /**
     * 处理账单列表信息adapter
     */
    private void setupAdapter() {
        adapter = new NewLoanOrderAdapter(billRecyclerView,this,payBackPlans);
        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billRecyclerView.setAdapter(adapter);
        adapter.setOnNewBillClickListener(this);
    }

    private void setupListeners() {
        selectAllBox.setOnClickListener(this);
        payDetailsView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        // Opens the detail screen with the tapped plan's order_request_id.
        NewBillDetailsActivity.start(activity, payBackPlans.get(position).getOrder_request_id());
    }

    @Override
    public void onCheckChanged(boolean isChecked, int position) {
        // Checking a selectable plan at position p checks every plan from 0 to p, and unchecking
        // one resets p to the end so only the default stays checked. Example: default 0, check 3
        // gives 0 to 3 checked; then uncheck 2 unchecks 2 and 3. Taps on plans whose isDisabled()
        // is false change nothing; any chosen voucher is kept.
        if (isChecked && payBackPlans.get(position).isDisabled()) {
            for (int i = 0; i <= position; i++) {
                payBackPlans.get(i).setChecked(true);
            }
        } else if (!isChecked && payBackPlans.get(position).isDisabled()) {
            for (int i = position; i < payBackPlans.size(); i++) {
                payBackPlans.get(i).setChecked(i == defaultSelectedIndex);
            }
        }

        adapter.notifyDataSetChanged();
        updateSummary();
    }

    /**
     * 刷新勾选状态并清除已选优惠券后重新计算金额
     */
    public void refreshCheckedState(boolean isChecked, int position) {
        if (isChecked && payBackPlans.get(position).isDisabled()) {
            for (int i = 0; i <= position; i++) {
                payBackPlans.get(i).setChecked(true);
            }
        } else if (!isChecked && payBackPlans.get(position).isDisabled()) {
            for (int i = position; i < payBackPlans.size(); i++) {
                payBackPlans.get(i).setChecked(i == defaultSelectedIndex);
            }
        }

        adapter.notifyDataSetChanged();
        voucherType = -1;
        voucherId = 0;
        updateSummary();
    }

    /**
     * Only plans that are both checked and isDisabled() count. Example: amounts 100.5 and 200 with
     * ids 7 and 9 give total 300.5, count 2, ids "7,9,".
     */
    private void updateSummary() {
        selectedRepayTotal = 0.0d;
        selectedCount = 0;
        selectedIds = "";

        int size = payBackPlans.size();
        for (int i = 0; i < size; i++) {
            if (payBackPlans.get(i).isChecked() && payBackPlans.get(i).isDisabled()) {
                selectedRepayTotal = MoneyUtil.add(selectedRepayTotal, payBackPlans.get(i).getRepayment_amount());
                ++selectedCount;
                selectedIds += payBackPlans.get(i).getId() + ",";
            }
        }

        updateBottomBar(selectedRepayTotal);
        confirmButton.setText("还款(" + selectedCount + ")");

        // 全选状态
        if (selectedCount == (payBackPlans.size() - notDisabledCount) && selectedCount != 0) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }

        if (selectedCount == 0) {
            // Once hidden here, the bottom bar is made visible again only by showContent.
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Subtracts the chosen voucher from the passed total, writes the voucher text, then splits the
     * result into the whole-number view and the decimals view.
     */
    private void updateBottomBar(double money) {
        //抵用券/折扣券不为空
        if (voucherType != -1) {
            if (voucherType == com.renvalor.module.bill.constant.BillConstants.VOUCHER_DEDUCTION) {//抵用券

                //抵用券金额大于待还金额
                repaymentAmount = loanOrderModel.getPayBackPlans().get(defaultSelectedIndex).getRepayment_amount();
                // The deduction is capped at the default plan's repayment amount and the cap is
                // written back into voucherValue. Example: voucher 50, plan 30, total 100 gives
                // 70.
                if (voucherValue > repaymentAmount) {
                    //优惠券金额等于待还金额
                    voucherValue = repaymentAmount;
                }
                //账单 优惠券抵用
                money = MoneyUtil.subtract(money, voucherValue);
                payDetailsView.setText("抵用" + MoneyUtil.formatNumber("" + MoneyUtil.round(voucherValue, 2)) + "元");
            } else if (voucherType == com.renvalor.module.bill.constant.BillConstants.VOUCHER_DISCOUNT) {//折扣券

                // Fee is req_money times fee_rate/100, and the discount is that fee times
                // voucherValue, capped at the fee. Example: 1000 and "5" give fee 50; voucherValue
                // 0.8 gives 40, subtracted from the total.
                feeAmount = MoneyUtil.multiply(Double.valueOf(loanOrderModel.getPayBackPlans().get(defaultSelectedIndex).getReq_money()), MoneyUtil.divide(Double.parseDouble(loanOrderModel.getPayBackPlans().get(defaultSelectedIndex).getFee_rate()), 100.0));
                Logger.e("devuser", "fee_amount:" + feeAmount);
                double afterAmount = MoneyUtil.multiply(feeAmount, voucherValue);
                double availableFeeAmount = 0.0;
                if (afterAmount > feeAmount) {
                    availableFeeAmount = feeAmount;
                } else {
                    availableFeeAmount = afterAmount;
                }
                //折扣率
                discountRateText = MoneyUtil.formatNumber("" + (voucherValue * 100.0));
                // Truncates toward zero to whole cents, so 40.678 becomes 40.67.
                couponFee = (int) (availableFeeAmount * 100.0) / 100.0;
                //最终账单 优惠券折扣
                money = MoneyUtil.subtract(money, couponFee);
                payDetailsView.setText("折扣" + discountRateText + "%服务费" + formatAmount(couponFee) + "元");
            }

        } else {
            //默认 可用优惠券
            if (loanOrderModel.getVouchers() != null && loanOrderModel.getVouchers().size() > 0) {
                payDetailsView.setText("请选择还款券");
            } else {
                payDetailsView.setText("暂无可用还款券");
            }
        }

        //控制两个text显示
        String s = String.valueOf(MoneyUtil.round(money, 2));
        String[] strs = s.split("\\.");

        totalAmountView.setText(strs[0] + "");
        if (strs.length >= 2) {
            if (strs[1].equals("0") || strs[1].equals("00")) {
                totalCentsView.setText("元");
            } else {
                totalCentsView.setText(String.format(".%s元", strs[1]));
            }
        }
        Logger.e("devuser", "billBinding.tvAll" + strs[0] + "allmuch" + strs[1]);
    }

    /**
     * 去掉小数点后末尾的0
     */
    public String formatAmount(double d) {
        String multiStr = new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_DOWN).toString();
        return multiStr.indexOf(".") > 0 ? multiStr.replaceAll("0+?$", "").replaceAll("[.]$", "") : multiStr;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = calendar.getTimeInMillis();
        // A click within clickIntervalMs of lastClickTime is dropped and moves lastClickTime
        // forward. Accepted clicks also set it.
        if (currentTimeMillis - lastClickTime < clickIntervalMs) {
            lastClickTime = currentTimeMillis;
        } else {
            lastClickTime = currentTimeMillis;
            int id = view.getId();
            //勾选框
            if (id == R.id.checkbox) {
                // Select-all checks every plan, including those updateSummary ignores; clearing it
                // leaves only the default plan checked.
                if (selectAllBox.isChecked()) {
                    // 设置真全选
                    for (int i = 0; i < payBackPlans.size(); i++) {
                        payBackPlans.get(i).setChecked(true);
                    }
                } else {
                    // 只保留默认项选中
                    for (int i = 0; i < payBackPlans.size(); i++) {
                        payBackPlans.get(i).setChecked(i == defaultSelectedIndex);
                    }
                }

                adapter.notifyDataSetChanged();
                updateSummary();
            } else if (id == R.id.go_payBill_details || id == R.id.select_coupon) {
                // VoucherChooseActivity starts for result with request code 0, which
                // onActivityResult checks for.
                if (vouchers != null)
                    VoucherChooseActivity.start(activity, vouchers);
            } else if (id == R.id.bt_borrow_confirm) {
                //打点
                String substring = selectedIds.substring(0, selectedIds.length() - 1);
                HashMap<String, String> params = new HashMap<>();
                //账单页面来源
                params.put("bill_page_type", "我的账单");
                //账单勾选的id
                params.put("bill_refund_periods", substring);
                //根据优惠券得出优惠金额
                if (voucherType == 2) {
                    params.put("bill_discount_amount", voucherValue + "");
                } else if (voucherType == 3) {
                    params.put("bill_discount_amount", couponFee + "");
                }
                params.put("bill_total_amount", selectedRepayTotal + "");
                trackEvent("bill_page", params);


                //跳转到还款: "/pay/payback" is the payment screen, which pays one plan, the earliest checked
                startActivity(PaymentActivity.newIntent(this, Integer.parseInt(substring.split(",")[0])));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches VoucherChooseActivity.start; backing out of that screen also
        // returns RESULT_OK, with voucher_id 0 and type -1.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                voucherId = data.getIntExtra("voucher_id", 0);
                voucherType = data.getIntExtra("type", -1);

                //已选优惠券
                if (voucherId != 0) {
                    String voucher = data.getStringExtra("voucher");
                    voucherValue = Double.parseDouble(voucher);
                    voucherDiscountBackup = voucherValue;
                    for (VouchersEntity element : vouchers) {

                        if (voucherId == element.getId()) {
                            element.isSelect = true;
                        } else {
                            element.isSelect = false;
                        }
                    }
                } else {
                    //默认优惠券是可用不可用
                    if (vouchers != null && vouchers.size() > 0) {
                        payDetailsView.setText("请选择还款券");
                        Iterator<VouchersEntity> iterator = vouchers.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().isSelect = false;
                        }
                    } else {
                        payDetailsView.setText("暂无抵用券");
                    }
                }

                // Discount vouchers arrive as a percent and are stored as a fraction, so 80
                // becomes 0.8 for updateBottomBar.
                if (voucherType == com.renvalor.module.bill.constant.BillConstants.VOUCHER_DISCOUNT) {
                    voucherValue = MoneyUtil.divide(voucherValue, 100.0);
                }
            }
            // Runs even when data is null, so the total is redrawn with the voucher state already
            // held.
            updateSummary();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        needsRefresh = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StorageManager.getInstance().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("BillHasReturn")) {
            needsRefresh = true;
        }
    }

}
