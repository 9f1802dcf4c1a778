/*
 * Lists the vouchers handed over as JSON in an intent extra and returns the user's choice to the
 * calling activity. Tapping an unselected voucher marks it, puts its id, type and deduction on the
 * result and finishes; tapping a selected one only unmarks it and redraws the list. Backing out
 * returns RESULT_OK with voucher_id 0 and type -1 whenever the list is non-empty, so the caller
 * clears its voucher. The static binding adapters color each voucher's title and pick its
 * background from its type (1, 2 or 3) and its isSelect flag.
 */
package com.renvalor.module.bill.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.renvalor.android_lib_widget.SimpleAdapter;
import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.lib.kit.JsonUtils;
import com.renvalor.lib.log.Logger;
import com.renvalor.module.bill.BR;
import com.renvalor.module.bill.R;
import com.renvalor.module.bill.databinding.BillActivityVoucherChooseBinding;
import com.renvalor.module.bill.databinding.BillItemCouponListBinding;
import com.renvalor.module.bill.model.VouchersEntity;
import com.renvalor.router.RouterPaths;

import java.util.List;

@Before(AuthInterceptor.class)
public class VoucherChooseActivity extends TitleActivity {
    public static String DATA_KEY = "dataKey";
    BillItemCouponListBinding itemBinding;
    BillActivityVoucherChooseBinding binding;
    List<VouchersEntity> vouchers;

    /**
     * Serializes the list to JSON for the extra and uses request code 0, which the caller's
     * onActivityResult expects.
     */
    public static void start(Activity context, List<VouchersEntity> vouchers) {
        Intent intent = new Intent(context, VoucherChooseActivity.class);
        intent.putExtra(DATA_KEY, JsonUtils.toJson(vouchers));
        context.startActivityForResult(intent, 0);
    }


    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.bill_activity_voucher_choose, null);
        binding = DataBindingUtil.bind(inflate);
        setContentView(inflate);

        binding.couponNotifyHelp.setText(Html.fromHtml("<u>查看说明</u>"));
        binding.couponNotifyHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the coupon help page as the configured base URL plus the route path.
                RouteNavigator.open(getActivityContext() , AppConfig.getInstance().getBaseUrl() + RouterPaths.COUPON_HELP);
            }
        });
        binding.closeTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the notice bar for this screen only; nothing here stores that it was
                // closed.
                binding.couponNotifyBar.setVisibility(View.GONE);
            }
        });
        //绑定数据
        binding.rycCouponList.setLayoutManager(new LinearLayoutManager(activity));
        // A null or empty parse result leads to bindEmptyState instead of an adapter.
        vouchers = JsonUtils.fromJson(getIntent().getStringExtra(DATA_KEY), new TypeToken<List<VouchersEntity>>() {
        });
        if (vouchers == null || vouchers.size() == 0) {
            bindEmptyState();
        } else {
            for (VouchersEntity element : vouchers) {
                Logger.e("testuser", element.toString());
            }
            binding.rycCouponList.setAdapter(new SimpleAdapter<VouchersEntity>(vouchers, R.layout.bill_item_coupon_list, BR.coupon) {
                @Override
                protected void onItemClick(View itemView, VouchersEntity data, int position) {
                    super.onItemClick(itemView, data, position);
                    // isSelect is read before it is flipped, so the branch acts on the state the
                    // user tapped.
                    boolean isSelect = data.isSelect;
                    data.isSelect = !data.isSelect;
                    if (!isSelect) {
                        // Reuses the incoming intent for the result, so it also still carries the
                        // original voucher JSON extra.
                        Intent intent = getIntent().putExtra("voucher_id", data.getId());
                        intent.putExtra("type", data.getType());
                        intent.putExtra("voucher", data.getDeduction());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Tapping an already selected voucher only unmarks it and redraws the
                        // list, without returning a result.
                        binding.rycCouponList.getAdapter().notifyDataSetChanged();
                    }

                }
            });
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (vouchers != null && !vouchers.isEmpty()  ) {
                    if (vouchers.size() != 0) {
                        for (VouchersEntity element : vouchers) {
                            // finish() inside the loop does not return from the method, so with a
                            // non-empty list the result is always voucher_id 0 and type -1.
                            if (element.isSelect) {
                                finish();
                            }
                        }

                        Intent intent = new Intent();
                        intent.putExtra("voucher_id", 0);
                        intent.putExtra("type", -1);
                        intent.putExtra("isSelect", false);
                        intent.putExtra("voucher", 0);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
        }

        return flag;


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (vouchers != null && !vouchers.isEmpty()  ) {
            if (vouchers.size() != 0) {
                for (VouchersEntity element : vouchers) {
                    if (element.isSelect) {
                        finish();
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("voucher_id", 0);
                intent.putExtra("type", -1);
                intent.putExtra("isSelect", false);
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


    /**
     * Shown when the intent carried no vouchers; the list view is hidden in its place.
     */
    private void bindEmptyState() {
        binding.rycCouponList.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.emptyLayout.setErrorType(3);
        binding.emptyLayout.setErrorImag(R.mipmap.no_bill_order3x);
        binding.emptyLayout.setErrorMessage("暂无可用还款券");

    }


    @BindingAdapter("couponTitle")
    public static void bindCouponTitle(TextView textView,VouchersEntity vouchersEntity) {
        switch (vouchersEntity.getType()) {
            case 1:
                textView.setTextColor( textView.getResources().getColor(R.color.bill_coupon_lable_1));
                break;
            case 2:
                //2抵用券
                textView.setTextColor(textView.getResources().getColor(R.color.bill_coupon_lable_2));
                break;
            case 3:
                //3折扣券
                textView.setTextColor( textView.getResources().getColor(R.color.bill_coupon_lable_3));
                break;
        }
        String title = vouchersEntity.getTitle();

        title= title.replace("券","");
        textView.setText(title);
    }

    @BindingAdapter("couponColor")
    public static void bindCouponColor(TextView textView,VouchersEntity vouchersEntity) {
        switch (vouchersEntity.getType()) {
            case 1:
                textView.setTextColor( textView.getResources().getColor(R.color.bill_coupon_lable_1));
                break;
            case 2:
                //2抵用券
                textView.setTextColor(textView.getResources().getColor(R.color.bill_coupon_lable_2));
                break;
            case 3:
                //3折扣券
                textView.setTextColor( textView.getResources().getColor(R.color.bill_coupon_lable_3));
                break;
        }
    }

    @BindingAdapter("couponBackground")
    public static void bindCouponBackground(View view,VouchersEntity vouchersEntity) {
        if (vouchersEntity.isSelect) {
            if (vouchersEntity.getType() == 1) {
                view.setBackgroundDrawable( view.getResources().getDrawable(R.mipmap.bill_yellow_on));
            } else if (vouchersEntity.getType() == 2) {
                view.setBackgroundDrawable( view.getResources().getDrawable(R.mipmap.bill_red_on));//2抵用券
            } else if (vouchersEntity.getType() == 3) {
                view.setBackgroundDrawable( view.getResources().getDrawable(R.mipmap.bill_blue_on));//3折扣券
            }
        } else {
            if (vouchersEntity.getType() == 1) {
                view.setBackgroundDrawable( view.getResources().getDrawable(R.mipmap.bill_coupon_bg_yellow));
            } else if (vouchersEntity.getType() == 2) {
                view.setBackgroundDrawable( view.getResources().getDrawable(R.mipmap.bill_coupon_bg_red));//2抵用券
            } else if (vouchersEntity.getType() == 3) {
                view.setBackgroundDrawable( view.getResources().getDrawable(R.mipmap.bill_coupon_bg_green));//3折扣券
            }
        }
    }

}
