/*
 * Shows the user's current coupons together with the coupon rule text. start passes an option type
 * as the "active" extra, and onCreateContent reads it back and sends it to the voucher endpoint.
 * The success callback stores the whole response in a field, which both the coupon list and the
 * rule bar read. A bottom link opens CouponHistoryListActivity. A tap on the rule text, or on the
 * "使用规则" menu item, opens the rule page at the configured base URL. The static binding adapters
 * colour each row's labels, title and background from the coupon's type.
 */
package com.renvalor.conch.loan.coupon.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.renvalor.android_lib_widget.SimpleAdapter;
import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.route.Router;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.BR;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.ActivityCouponListBinding;
import com.renvalor.router.RouterPaths;

import java.util.List;

/**
 *  用户中心 优惠券列表
 */
@Before(AuthInterceptor.class)
public class CouponListActivity extends TitleActivity {

    ActivityCouponListBinding binding;
    /**
     * Overwritten from the intent extra "active" in onCreateContent, then sent as the request's
     * "active" parameter. pageNumber and pageSize are never changed here, so one first page of 20
     * is requested.
     */
    int activeStatus = 0 ;
    int pageNumber = 1;
    int pageSize = 20;
    List<VouchersResponseModel.ListEntity>  coupons;
    /**
     * Created up front so the couponNotifyHelp click listener can read voucher_rule_url before any
     * response arrives. With the model's default empty string, such a tap does nothing.
     */
    VouchersResponseModel response = new VouchersResponseModel();

    /**
     *  启动 优惠券 页面
     * @param context
     * @param optionType  优惠券 页面类型
     */
    public static void start( Context context,int optionType) {
        Intent intent = new Intent(context, CouponListActivity.class);
        intent.putExtra("active",optionType);
        context.startActivity(intent);
    }
    @Override
    public void onCreateContent( Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.activity_coupon_list , null);

        binding = DataBindingUtil.bind(contentView);
        setContentView(contentView);

        binding.rycCouponList.setLayoutManager(new LinearLayoutManager(context));

        // Must be read before loadVouchers, because the request copies activeStatus when it is
        // built. If the launching intent has no "active" extra, the value is 0.
        activeStatus = getIntent().getIntExtra("active" , 0);
        loadVouchers();

        binding.tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponHistoryListActivity.start(context);
            }
        });

        binding.couponNotifyHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // voucher_rule_url only decides whether the tap reacts. The page opened is always
                // the base URL plus COUPON_RULE_PATH, the same target as the menu item.
                if (!TextUtils.isEmpty(response.voucher_rule_url)) {
                    Router.openUrl(getActivity(), AppConfig.getInstance().getBaseUrl() + RouterPaths.COUPON_RULE_PATH);
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds an item in group 0 with id 1 and order 0. onOptionsItemSelected matches on that id
        // 1.
        menu.add(0,1,0,"使用规则");
        int menuItemCount = menu.size();
        // The loop runs before super is called, so it covers the items present at that moment,
        // here the one just added. Each of them is forced into the action bar instead of the
        // overflow menu.
        for (int i=0; i<menuItemCount; i++) {
            final MenuItem mi = menu.getItem(i);
            mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==1){
            Router.openUrl(getActivity(), AppConfig.getInstance().getBaseUrl() + RouterPaths.COUPON_RULE_PATH);
        }
        // The super result is returned even when id 1 was handled, so the click also goes through
        // the base class's own handling.
        return super.onOptionsItemSelected(item);
    }

    private void loadVouchers() {
        // Paired with hideLoading in both onFailure and onSuccess, so the loading indicator is
        // cleared whichever way the request ends.
        showLoading() ;
        ApiRequest request = new ApiRequest();
        request.setPath("/coreapi/order/loadMemberVouchers.rwh");
        request.addParam("active",activeStatus);
        request.addParam("pageNow", pageNumber);
        request.addParam("pageSize", pageSize);
        HttpClient.getInstance().execute(request, new ResponseCallback<VouchersResponseModel>() {
            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
                hideLoading();
                // A failure only logs. The list, the empty image and the rule bar keep their
                // current state.
                Logger.log("coupon" , exception.toString());
            }

            @Override
            public void onSuccess(VouchersResponseModel response, boolean from_cache) {
                hideLoading();
                // The parameter shadows the field, hence the qualified name. Replacing the field
                // is what lets later taps on couponNotifyHelp see the new voucher_rule_url.
                CouponListActivity.this.response = response;
                coupons = CouponListActivity.this.response.list;
                // Only a null list shows the empty image. An empty list hides it and installs an
                // adapter with no rows.
                if (coupons != null) {
                    binding.imgCouponEmpty.setVisibility(View.GONE);
                    binding.rycCouponList.setAdapter(new SimpleAdapter<>(
                            coupons,
                            R.layout.item_mine_coupon_list,
                            BR.coupon
                    ));
                } else {
                    binding.imgCouponEmpty.setVisibility(View.VISIBLE);
                }
                //Bar 显示优惠券规则提示
                if(!TextUtils.isEmpty(CouponListActivity.this.response.voucher_rule_des)){
                    binding.couponNotifyBar.setVisibility(View.VISIBLE);
                    binding.couponNotifyHelp.setText(CouponListActivity.this.response.voucher_rule_des);
                }else{
                    binding.couponNotifyBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @BindingAdapter("couponType")
    public static void bindCouponType(TextView txtCouponType, VouchersResponseModel.ListEntity coupon) {
        switch (coupon.activityType) {
            case 1:
                txtCouponType.setText("新用户专享");
                break;
            case 2:
                txtCouponType.setText("邀请好友");
                break;
            case 3:
                txtCouponType.setText("周年庆活动");
                break;
            default:
                txtCouponType.setText(coupon.title.substring(coupon.title.length() - 3));
                break;
        }
        // Only types 1 to 3 have a colour here. Any other type leaves whatever background the view
        // already had.
        switch (coupon.type) {
            case 1:
                txtCouponType.setBackgroundColor(txtCouponType.getResources().getColor(R.color.coupon_lable_1));
                break;
            case 2:
                txtCouponType.setBackgroundColor(txtCouponType.getResources().getColor(R.color.coupon_lable_2));
                break;
            case 3:
                txtCouponType.setBackgroundColor(txtCouponType.getResources().getColor(R.color.coupon_lable_3));
                break;
        }
    }

    @BindingAdapter("couponTitle")
    public static void bindCouponTitle(TextView txtCouponTitle, VouchersResponseModel.ListEntity coupon) {
        switch (coupon.type) {
            case 1:
                txtCouponTitle.setTextColor(txtCouponTitle.getResources().getColor(R.color.coupon_lable_1));
                break;
            case 2:
                txtCouponTitle.setTextColor(txtCouponTitle.getResources().getColor(R.color.coupon_lable_2));
                break;
            case 3:
                txtCouponTitle.setTextColor(txtCouponTitle.getResources().getColor(R.color.coupon_lable_3));
                break;
        }
        // Removes every "券" from the title after colouring it by type. For example, a title "加息券"
        // is shown as "加息".
        txtCouponTitle.setText(coupon.title.replace("券", ""));
    }

    @BindingAdapter("couponColor")
    public static void bindCouponColor(TextView txtCouponType, VouchersResponseModel.ListEntity coupon) {
        switch (coupon.type) {
            case 1:
                txtCouponType.setTextColor(txtCouponType.getResources().getColor(R.color.coupon_lable_1));
                break;
            case 2:
                txtCouponType.setTextColor(txtCouponType.getResources().getColor(R.color.coupon_lable_2));
                break;
            case 3:
                txtCouponType.setTextColor(txtCouponType.getResources().getColor(R.color.coupon_lable_3));
                break;
        }
    }

    @BindingAdapter("couponPercentColor")
    public static void bindCouponPercentColor(TextView txtCouponPercent, VouchersResponseModel.ListEntity coupon) {
        // Only type 3 recolours this text. Every other type keeps the colour it already has.
        switch (coupon.type) {
            case 3:
                txtCouponPercent.setTextColor(txtCouponPercent.getResources().getColor(R.color.coupon_lable_3));
                break;
        }
    }

    @BindingAdapter("couponTextColor")
    public static void bindCouponTextColor(TextView txtCouponText, VouchersResponseModel.ListEntity coupon) {
        switch (coupon.type) {
            case 1:
                txtCouponText.setTextColor(txtCouponText.getResources().getColor(R.color.coupon_lable_1));
                break;
            case 2:
                txtCouponText.setTextColor(txtCouponText.getResources().getColor(R.color.coupon_lable_2));
                break;
            case 3:
                txtCouponText.setTextColor(txtCouponText.getResources().getColor(R.color.coupon_lable_3));
                break;
        }
    }

    @BindingAdapter("couponBackground")
    public static void bindCouponBackground(View viewCouponBg, VouchersResponseModel.ListEntity coupon) {
        // Type 1 gets the yellow background and type 2 the red one. Type 3 and every other value
        // get green, so each row receives a background.
        switch (coupon.type) {
            case 1:
                viewCouponBg.setBackgroundDrawable(viewCouponBg.getResources().getDrawable(R.mipmap.coupon_bg_yellow));
                break;
            case 2:
                viewCouponBg.setBackgroundDrawable(viewCouponBg.getResources().getDrawable(R.mipmap.coupon_bg_red));
                break;
            case 3:
                viewCouponBg.setBackgroundDrawable(viewCouponBg.getResources().getDrawable(R.mipmap.coupon_bg_green));
                break;
            default:
                viewCouponBg.setBackgroundDrawable(viewCouponBg.getResources().getDrawable(R.mipmap.coupon_bg_green));
                break;

        }
    }

}
