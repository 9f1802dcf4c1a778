package com.renvalor.module.bill.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.lib.kit.MoneyUtil;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.bill.R;
import com.renvalor.module.bill.adapter.NewLoanOrderDetailsAdapter;
import com.renvalor.module.bill.databinding.BillActivityMyBillDetailsBinding;
import com.renvalor.module.bill.model.LoanOrderDetails;
import com.renvalor.module.pay.view.PaymentActivity;

import java.util.List;

/**
 * Repayment plans of one loan order, opened from a row of the bill list. Selection follows the
 * bill list: only plans whose isDisabled() is true can be checked, checking one checks every plan
 * above it, and the earliest checked plan is paid on the payment screen. The menu opens the contracts.
 */
@Before(AuthInterceptor.class)
public class NewBillDetailsActivity extends TitleActivity
        implements View.OnClickListener, NewLoanOrderDetailsAdapter.OnNewBillDetailsClickListener {

    private static final String EXTRA_ORDER_ID = "ORDER_ID";

    private BillActivityMyBillDetailsBinding binding;
    private NewLoanOrderDetailsAdapter adapter;
    private List<LoanOrderDetails.PayBackPlansEntity> payBackPlans;
    private String orderId;
    private String selectedIds = "";

    public static void start(Context context, String orderRequestId) {
        Intent intent = new Intent(context, NewBillDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderRequestId);
        context.startActivity(intent);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setTitle("账单详情");
        View view = getLayoutInflater().inflate(R.layout.bill_activity_my_bill_details, null);
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        showBackButton(true);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);

        binding.myBillDetailsRecycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.myBillDetailsRecycleView.setNestedScrollingEnabled(false);
        binding.detailCheckbox.setOnClickListener(this);
        binding.btDetailsBorrowConfirm.setOnClickListener(this);
    }

    /**
     * Reloads on every show, so coming back from a repayment shows the new plan states.
     */
    @Override
    public void onShow() {
        super.onShow();
        showLoading();
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("id", orderId);
        apiRequest.setAuthRequired(true);
        apiRequest.setPath("/coreapi/bills/detail.rwh");
        HttpClient.getInstance().execute(apiRequest, new ResponseCallback<LoanOrderDetails>() {

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                showState(1, "网络错误");
                hideLoading();
            }

            @Override
            public void onSuccess(LoanOrderDetails result, boolean fromCache) {
                if (result == null || result.getPayBackPlans() == null || result.getPayBackPlans().size() == 0) {
                    showState(3, "暂无账单");
                } else {
                    binding.setLoanDetails(result);
                    payBackPlans = result.getPayBackPlans();
                    binding.mainHomeLayoutSv.setVisibility(View.VISIBLE);
                    binding.rlDetailsBottom.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                    // The first selectable plan is checked by default.
                    for (int i = 0; i < payBackPlans.size(); i++) {
                        if (payBackPlans.get(i).isDisabled()) {
                            payBackPlans.get(i).setChecked(true);
                            break;
                        }
                    }
                    adapter = new NewLoanOrderDetailsAdapter(binding.myBillDetailsRecycleView, payBackPlans, NewBillDetailsActivity.this);
                    adapter.setOnNewBillClickListener(NewBillDetailsActivity.this);
                    binding.myBillDetailsRecycleView.setAdapter(adapter);
                    updateSummary();
                }
                hideLoading();
            }
        });
    }

    private void showState(int errorType, String message) {
        binding.mainHomeLayoutSv.setVisibility(View.GONE);
        binding.rlDetailsBottom.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.emptyLayout.setErrorType(errorType);
        binding.emptyLayout.setErrorMessage(message);
    }

    @Override
    public void onCheckChanged(boolean isChecked, int position) {
        // Keeps the checked plans a prefix of the list, as in the bill list.
        if (isChecked) {
            for (int i = 0; i <= position; i++) {
                payBackPlans.get(i).setChecked(payBackPlans.get(i).isDisabled());
            }
        } else {
            for (int i = position; i < payBackPlans.size(); i++) {
                payBackPlans.get(i).setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
        updateSummary();
    }

    private void updateSummary() {
        double total = 0.0d;
        int count = 0;
        int selectable = 0;
        selectedIds = "";
        for (LoanOrderDetails.PayBackPlansEntity plan : payBackPlans) {
            if (plan.isDisabled()) {
                ++selectable;
                if (plan.isChecked()) {
                    total = MoneyUtil.add(total, plan.getRepayment_amount());
                    ++count;
                    selectedIds += plan.getId() + ",";
                }
            }
        }
        binding.tvDetailsSum.setText(MoneyUtil.formatNumber("" + MoneyUtil.round(total, 2)));
        binding.tvDetailsSumMuch.setText("元");
        binding.btDetailsBorrowConfirm.setText("还款(" + count + ")");
        binding.btDetailsBorrowConfirm.setEnabled(count > 0);
        binding.detailCheckbox.setChecked(count != 0 && count == selectable);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.detail_checkbox) {
            boolean all = binding.detailCheckbox.isChecked();
            for (LoanOrderDetails.PayBackPlansEntity plan : payBackPlans) {
                plan.setChecked(all && plan.isDisabled());
            }
            adapter.notifyDataSetChanged();
            updateSummary();
        } else if (id == R.id.bt_details_borrow_confirm && selectedIds.length() > 0) {
            // the payment screen pays one plan: the earliest checked
            startActivity(PaymentActivity.newIntent(this, Integer.parseInt(selectedIds.split(",")[0])));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.repay_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.contract) {
            ContractActivity.start2(this, orderId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
