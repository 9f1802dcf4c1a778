/*
 * Shows the vouchers for one mode and hands the chosen one back to the caller through the activity
 * result. onInit reads the mode and the preselected voucher id from the intent and calls
 * startLoad. onLoadData posts to /voucher/voucherCenter, and its success callback stores the
 * response and its list in couponResponse and vouchers, flags the matching item, and calls
 * refreshView. Taps come back from CouponAdapter into onItemClick, which edits the same item
 * objects the adapter draws. The back key, toolbar home and onBackPressed set the result when the
 * user leaves without tapping an item.
 */
package com.renvalor.conch.loan.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.kit.StringUtils;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Before(AuthInterceptor.class)
public class CouponActivity extends TitleActivity implements View.OnClickListener,CouponAdapter.OnItemClickListener {

    private static final String COUPON_TYPE_KEY = "coupon_type";
    private static final String VOUCHER_ID_BILL_KEY = "voucher_id_bill";

    /**
     * Parsed from the coupon_type extra and sent as the request's type parameter. 1 takes the
     * preselected id from voucher_id_str, and any other number takes it from voucher_id_bill.
     */
    private int couponType;

    private TextView ruleText, ruleHelpView;
    private LinearLayout notifyBar;
    private RelativeLayout emptyContainer;
    private RecyclerView recyclerView;

    private CouponAdapter adapter;
    private List<CouponItem> vouchers = new ArrayList<CouponItem>();
    private CouponResponse couponResponse = new CouponResponse();
    /**
     * Id to flag when the list arrives; it is 0 when the caller passed none.
     */
    private int selectedVoucherId;
    private int            voucherIdBill;

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        setContentView(R.layout.activity_coupon);

        recyclerView = (RecyclerView) findView(R.id.rv_coupon);
        emptyContainer = (RelativeLayout) findView(R.id.empty_container);
        notifyBar = (LinearLayout) findView(R.id.coupon_notify_bar);
        ruleText = (TextView) findView(R.id.coupon_notify_text);
        ruleHelpView = (TextView) findView(R.id.coupon_notify_help);
        ruleHelpView.setOnClickListener(this);
        try {
            // A missing extra gives null, and a non-number such as "x" cannot be parsed. Both
            // throw NumberFormatException, which closes the screen before any request is made.
            couponType = Integer.parseInt(getIntent().getStringExtra(COUPON_TYPE_KEY));
        }catch (Exception e){
            e.printStackTrace();
            finish();
            return;
        }
        // createIntent fills voucher_id_str but never voucher_id_bill, so a non-1 mode opened
        // through it starts with selectedVoucherId 0.
        if (couponType==1){
        setTitle("选择抵用券");
            HashMap<String, String> map = new HashMap<>();
            map.put("ticket_style_type", "审核券");
            trackEvent("ticket_page", map);
            String vId = getIntent().getStringExtra("voucher_id_str");
            // An absent or empty id becomes "0", so an item is preselected only if its voucher_id
            // is 0.
            if (StringUtils.isEmpty(vId)) {
                vId = "0";
            }
            selectedVoucherId = Integer.parseInt(vId);
        }else {
            String billId = getIntent().getStringExtra(VOUCHER_ID_BILL_KEY);
            voucherIdBill = StringUtils.isEmpty(billId) ? 0 : Integer.parseInt(billId);
            HashMap<String, String> map = new HashMap<>();
            map.put("ticket_style_type", "还款券");
            trackEvent("ticket_page", map);
            setTitle("选择还款券");
            selectedVoucherId=voucherIdBill;
        }

        startLoad(false);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();

    }

    /**
     * Both values travel as strings. type must parse as an int, for example "1", or onInit
     * finishes at once.
     */
    public static Intent createIntent(Context context, String type,String vid) {

        Intent intent = new Intent(context, CouponActivity.class);

        intent.putExtra(COUPON_TYPE_KEY,type);
        intent.putExtra("voucher_id_str",vid);

        return intent;
    }

    @Override
    public void onLoadData() {

        ApiRequest request = new ApiRequest();
        request.addParam("active", 1);
        request.addParam("type", couponType);
        showLoading();
        request.setPath("/voucher/voucherCenter");
        HttpClient.getInstance().request(request, new ResponseCallback<CouponResponse>() {

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                hideLoading();
                Logger.error(exception);
            }

            @Override
            public void onSuccess(CouponResponse response, boolean fromCache) {
                hideLoading();
                couponResponse = response;
                // The list is replaced as a whole, so flags set on earlier items do not carry
                // over.
                vouchers = couponResponse.getVoucher_list();
                // The break stops at the first item whose voucher_id equals selectedVoucherId, so
                // at most one item starts flagged.
                for (CouponItem item : vouchers){
                    if (item.getVoucher_id() == selectedVoucherId) {
                        item.isSelect = true;
                        break;
                    }
                }
                refreshView();
            }
        });
    }

    /**
     * Each call builds a fresh CouponAdapter over the same vouchers list, so later flag edits in
     * onItemClick reach the rows once notifyDataSetChanged runs.
     */
    public void refreshView(){


        // The rule bar appears only when the description is non-empty. Its help view opens
        // getVoucher_rule_url in onClick.
        if (!TextUtils.isEmpty(couponResponse.getVoucher_rule_des())) {
            notifyBar.setVisibility(View.VISIBLE);
            ruleText.setText(couponResponse.getVoucher_rule_des());
        } else {
            notifyBar.setVisibility(View.GONE);
        }

        // An empty list shows the placeholder and builds no adapter.
        if (vouchers.size() == 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            adapter = new CouponAdapter(vouchers);
            adapter.setOnItemClickListener(this);


            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.coupon_notify_help) {
            RouteNavigator.open(getContext(),couponResponse.getVoucher_rule_url());
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true whenever the back key is handled, so the default handling never runs. An
        // empty list, as before the first load completes, just finishes. A flagged item also
        // finishes, with no setResult call here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (vouchers==null||vouchers.isEmpty()){
                finish();
            }else {
                if (vouchers.size()==0){
                    finish();
                }else {
                    for (CouponItem couponItem :vouchers){
                        if (couponItem.isSelect){
                            finish();
                            return true;
                        }
                    }


                    // Leaving with a non-empty list and no selection returns RESULT_OK with
                    // voucher_id 0, type -1 and voucher as the int 0.
                    Intent data = new Intent();
                    data.putExtra("voucher_id",0);
                    data.putExtra("type", -1);
                    data.putExtra("voucher",0);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

            return true; // 已处理

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Routes the toolbar home button through onBackPressed, so it ends with the same result as
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Same outcome as onKeyDown. With three items and none flagged, the caller receives the reset
     * result built below. With one flagged, the screen closes without a setResult call.
     */
    @Override
    public void onBackPressed() {
        if (vouchers==null||vouchers.isEmpty()){
            finish();
        }else {
            if (vouchers.size()==0){
                finish();
            }else {
                if (vouchers.size()!=0){
                    for (CouponItem couponItem :vouchers){
                        if (couponItem.isSelect){
                            finish();
                            return;
                        }
                    }


                    Intent data = new Intent();
                    data.putExtra("voucher_id",0);
                    data.putExtra("type", -1);
                    data.putExtra("voucher",0);
                    setResult(RESULT_OK, data);
                    finish();
                }else {
                    finish();
                }


            }
        }
    }

    /**
     * All flags are cleared first, then the tapped item takes the opposite of its old state, so
     * afterwards at most one item is flagged. Tapping an unflagged item returns it and closes.
     * Tapping the flagged item clears every flag and only redraws.
     */
    @Override
    public void onItemClick(View view, int postion, boolean isCheck) {
        CouponItem couponItem = vouchers.get(postion);
        boolean isSelect=couponItem.isSelect;
        Iterator<CouponItem> iterator=vouchers.iterator();
        while(iterator.hasNext()){
            CouponItem f=iterator.next();
            f.isSelect=false;
        }

        couponItem.isSelect=!isSelect;

        int type = couponItem.voucher_type;
        int vouncherId = couponItem.voucher_id;
        Intent data = new Intent();

        if (!isSelect){
            // Here voucher is a String made by String.valueOf of deduction, while the back paths
            // put an int, so readers of this extra must handle both types.
            data.putExtra("voucher", String.valueOf(couponItem.deduction));
            data.putExtra("type", type);
            data.putExtra("voucher_id",vouncherId);
            setResult(RESULT_OK, data);
            finish();
        }else {
            // Deselecting keeps the screen open. adapter is set here, because taps come only from
            // rows it created.
            adapter.notifyDataSetChanged();
        }
    }
}
