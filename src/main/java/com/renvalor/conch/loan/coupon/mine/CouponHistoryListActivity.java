/*
 * Shows the user's past coupons in a list. start opens the screen, and onCreateContent inflates
 * and binds the layout, then sends one voucher request. The success callback puts the returned
 * coupons into a RecyclerView through SimpleAdapter, where each row layout reads its coupon
 * through the BR.coupon variable. The two static binding adapters turn a coupon's status and
 * activity type into an icon and a label. @Before attaches AuthInterceptor to this screen.
 */
package com.renvalor.conch.loan.coupon.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.android_lib_widget.SimpleAdapter;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.BR;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.ActivityCouponHistoryListBinding;

import java.util.List;

/**
 * 用户中心 历史优惠券列表
 */
@Before(AuthInterceptor.class)
public class CouponHistoryListActivity extends TitleActivity {

    ActivityCouponHistoryListBinding binding;
    /**
     * Sent as the "active" request parameter. Here it is fixed at 1, while CouponListActivity
     * reads its value from the launching intent. pageNumber and pageSize also never change in this
     * class, so only the first page of 20 is ever asked for.
     */
    int activeStatus = 1;
    int pageNumber = 1;
    int pageSize = 20;
    List<VouchersResponseModel.ListEntity> coupons;


    /**
     * 启动 历史优惠券 页面
     *
     * @param context
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, CouponHistoryListActivity.class);

        context.startActivity(intent);

    }



    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.activity_coupon_history_list, null);
        // The binding must exist before loadVouchers runs, because the response callback writes to
        // binding.imgCouponEmpty and binding.rycCouponList.
        binding = DataBindingUtil.bind(contentView);
        setContentView(contentView);
        // A RecyclerView lays out no rows without a layout manager, so this is set before any
        // adapter can arrive from the callback.
        binding.rycCouponList.setLayoutManager(new LinearLayoutManager(context));
        loadVouchers();


    }

    private void loadVouchers() {
        ApiRequest request = new ApiRequest();
        request.setPath("/coreapi/order/loadMemberVouchers.rwh");
        request.addParam("active", activeStatus);
        request.addParam("pageNow", pageNumber);
        request.addParam("pageSize", pageSize);

        HttpClient.getInstance().execute(request, new ResponseCallback<VouchersResponseModel>() {
            @Override
            public void onSuccess(VouchersResponseModel response, boolean from_cache) {
                coupons = response.list;
                // Only a null list shows the empty image. A non-null but empty list hides the
                // image and installs an adapter with no rows.
                if (coupons != null) {
                    binding.imgCouponEmpty.setVisibility(View.GONE);
                    binding.rycCouponList.setAdapter(new SimpleAdapter<>(
                            coupons,
                            R.layout.item_mine_coupon_history_list,
                            BR.coupon
                    ));
                } else {
                    binding.imgCouponEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Bound from the "couponIconSrc" attribute in the row layout. Status 3, 1 and 2 each pick
     * their own icon. Any other status sets no image, so the view keeps whatever it already shows.
     */
    @BindingAdapter("couponIconSrc")
    public static void bindCouponIcon(ImageView imgCouponIcon, VouchersResponseModel.ListEntity coupon) {
        if (coupon.status == 3) {
            imgCouponIcon.setImageResource(R.mipmap.coupon_icon_expire);
        } else if (coupon.status == 1) {
            imgCouponIcon.setImageResource(R.mipmap.lock_icon3x);
        } else if (coupon.status == 2) {
            imgCouponIcon.setImageResource(R.mipmap.coupon_icon_used);
        }
    }

    @BindingAdapter("couponDesc")
    public static void bindCouponDesc(TextView txtCouponDesc, VouchersResponseModel.ListEntity coupon) {
        // The same activityType-to-label mapping is used by couponType in CouponListActivity.
        switch (coupon.activityType) {
            case 1:
                txtCouponDesc.setText("新用户专享");
                break;
            case 2:
                txtCouponDesc.setText("邀请好友");
                break;
            case 3:
                txtCouponDesc.setText("周年庆活动");
                break;
            default:
                // Any other activity type shows the last three characters of the title. For
                // example, a title of length 7 gives substring(4), which is characters 4 to 6.
                txtCouponDesc.setText(coupon.title.substring(coupon.title.length() - 3));
                break;
        }
    }

}
