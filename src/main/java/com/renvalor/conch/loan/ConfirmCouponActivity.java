/*
 * Lets the user pick one loan voucher from a list passed in by createIntent and hands the choice
 * back to the caller as an activity result. initView reads the parcelled list, shows either the
 * list view or an empty layout, and registers itself as the adapter's click listener. onItemClick
 * and both back paths work off the isSelect flags on the shared vouchers list. A fresh pick
 * returns its deduction, type and id, while leaving a non-empty list with nothing selected returns
 * voucher_id 0, type -1 and voucher 0.
 */
package com.renvalor.conch.loan;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.renvalor.conch.loan.coupon.LoanConfirmCouponAdapter;
import com.renvalor.conch.loan.model.LoanConfirmModel;
import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.frame.widget.EmptyLayout;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.ConfirmCouponBinding;
import com.renvalor.router.RouterPaths;

import java.util.ArrayList;

public class ConfirmCouponActivity extends TitleActivity implements LoanConfirmCouponAdapter.OnItemClickListener {
    private ArrayList<LoanConfirmModel.VouchersBean> vouchers = new ArrayList<>();
    private ConfirmCouponBinding couponBinding;

    private LoanConfirmModel.VouchersBean selectedVoucher;
    private LoanConfirmCouponAdapter couponAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.confirm_coupon, null);
        couponBinding = DataBindingUtil.bind(view);
        // Replaces the initial empty list with whatever createIntent stored under "list"; it is
        // null when the extra is absent, which the empty-state branch and both back handlers allow
        // for, and onItemClick can only run when the list was non-empty because the adapter is
        // created only then.
        vouchers = getIntent().getParcelableArrayListExtra("list");

        EmptyLayout noData = (EmptyLayout) view.findViewById(R.id.empty);
        noData.setErrorImag(R.mipmap.quota_none3x);
        noData.setErrorType(3);
        noData.setErrorMessage("暂无优惠券");
        setContentView(view);
        couponBinding.couponNotifyHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigate(getActivity(), AppConfig.getInstance().getBaseUrl() + RouterPaths.COUPON_HELP);
            }
        });

        if (vouchers == null || vouchers.size() == 0) {
            couponBinding.listview.setVisibility(View.GONE);
            couponBinding.empty.setVisibility(View.VISIBLE);
        } else {
            couponBinding.listview.setVisibility(View.VISIBLE);
            couponBinding.empty.setVisibility(View.GONE);
            couponAdapter = new LoanConfirmCouponAdapter(vouchers);
            couponAdapter.setOnItemClickListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            couponBinding.listview.setAdapter(couponAdapter);
            couponBinding.listview.setLayoutManager(layoutManager);
        }
    }

    /**
     * The "list" key written here must match the key initView reads.
     */
    public static Intent createIntent(Context context, ArrayList<LoanConfirmModel.VouchersBean> vouchers) {
        Intent intent = new Intent(context, ConfirmCouponActivity.class);
        intent.putParcelableArrayListExtra("list", vouchers);
        return intent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key itself and returns true, so the default key handling does
        // not run as well; the outcome rules match onBackPressed, which the toolbar home button
        // uses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (vouchers == null || vouchers.isEmpty()) {
                finish();
            } else {
                if (vouchers.size() == 0) {
                    finish();
                } else {
                    // If any voucher is still flagged selected, such as one already flagged in the
                    // list given to createIntent, the activity finishes without calling setResult,
                    // so no new data goes back.
                    for (LoanConfirmModel.VouchersBean bean : vouchers) {
                        if (bean.isSelect) {
                            finish();
                            return true;
                        }
                    }
                    // With vouchers present but none selected, the caller receives RESULT_OK with
                    // voucher_id 0, type -1 and voucher 0.
                    Intent intent = new Intent();
                    intent.putExtra("voucher_id", 0);
                    intent.putExtra("type", -1);
                    intent.putExtra("voucher", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed so it follows the same result rules
        // as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same three outcomes as onKeyDown: a null or empty list finishes with no result, a
        // flagged voucher finishes with no new result, otherwise the no-voucher result is
        // returned.
        if (vouchers == null || vouchers.isEmpty()) {
            finish();
        } else {
            if (vouchers.size() != 0) {
                if (vouchers.size() != 0) {
                    for (LoanConfirmModel.VouchersBean bean : vouchers) {
                        if (bean.isSelect) {
                            finish();
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("voucher_id", 0);
                    intent.putExtra("type", -1);
                    intent.putExtra("voucher", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }

    }

    @Override
    public void onItemClick(View view, int position, boolean isSelect) {
        selectedVoucher = vouchers.get(position);
        // The tapped voucher's previous flag decides the outcome, so it is read before the loop
        // below clears every flag.
        boolean currentSelect = selectedVoucher.isSelect;
        for (LoanConfirmModel.VouchersBean bean : vouchers) {
            bean.isSelect = false;
        }
        // Toggling against the saved flag means a tap on the already selected voucher leaves
        // everything unselected; for example tapping item 2 while selected gives currentSelect
        // true and every flag false afterwards.
        selectedVoucher.isSelect = !currentSelect;
        int type = selectedVoucher.type;
        Intent intent = new Intent();
        // A newly picked voucher is returned at once with its deduction, type and id, and the
        // screen closes.
        if (currentSelect == false) {
            intent.putExtra("voucher", selectedVoucher.deduction);
            intent.putExtra("type", type);
            intent.putExtra("voucher_id", selectedVoucher.id);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Deselecting keeps the screen open and redraws the list so the cleared flag shows.
            couponAdapter.notifyDataSetChanged();
        }
    }
}
