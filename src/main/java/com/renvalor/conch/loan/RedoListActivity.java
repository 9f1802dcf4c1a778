/*
 * Shows the items of one order that must be verified again, and lets the user continue only once
 * every required item has passed. Route injection fills orderId, and the base class's loadData
 * hook calls loadRepairList. Its success callback stores the response in the shared data field,
 * hands the list to the adapter and recomputes whether the next button is enabled. The next click
 * first passes the base class's required-item check, then onNextClick routes to the response's
 * nextStage. A CloseEvent received on the main thread closes the screen.
 */
package com.renvalor.conch.loan;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvalor.conch.loan.event.CloseEvent;
import com.renvalor.conch.loan.model.TrustScoreOutput;
import com.renvalor.conch.loan.model.TrustScoreOutput.ListItem;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.R;
import com.renvalor.router.RouteDispathActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重新验证列表
 */
@Before(AuthInterceptor.class)
@Route(path = "/loan/redo")
public class RedoListActivity extends RepairBaseAuthListActivity {

    /**
     * Builds a plain launch intent; FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top of
     * the task instead of stacking a second one. No "order_id" extra is added, so orderId stays
     * null when started this way.
     */
    public static Intent newIntent(Context mContext) {
        Intent intent = new Intent(mContext, RedoListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void loadData() {
        loadRepairList(orderId);
    }

    @Override
    protected void onNextClick() {
        // data is replaced by the server response on success; without a response there is no
        // nextStage to route to.
        if (data == null) {
            showToast("更新列表失败，请稍后再试");
        } else {
            RouteDispathActivity.navigate(this, data.nextStage);
        }
    }

    @Autowired
    public String orderId;

    /**
     * 需要重新验证列表
     */
    public void loadRepairList(String orderId) {
        showLoading();
        ApiRequest request = new ApiRequest();
        request.setFlag(true);
        request.addParam("orderId", orderId);
        request.setPath("/coreapi/orderDetail/getRepairList.rwh");
        HttpClient.getInstance().post(request, new ResponseCallback<TrustScoreOutput>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                hideLoading();
                // On failure data keeps its previous value, so the button state is recomputed from
                // whatever list was loaded before.
                updateNextButton();
            }

            @Override
            public void onSuccess(TrustScoreOutput mOutput, boolean success) {
                hideLoading();
                // The base class's click check and updateNextButton both read this field, so they
                // judge the same response the adapter shows.
                data = mOutput;
                adapter.setItems(data.list);
                updateNextButton();
            }
        });
    }

    /**
     * 更新按钮，如果有必要认证必须全部完成才可点击
     */
    private void updateNextButton() {
        // Example: items (type 1, status 3) and (type 2, status 0) enable the button; adding (type
        // 1, status 1) disables it, since only type-1 items must reach status 3.
        if (data == null || data.list == null) {
            findViewById(R.id.next).setEnabled(false); //没数据，按钮不可点
        } else {
            boolean flag = true;
            for (ListItem item : data.list) {
                if(item.type == 1 && item.status != 3){//必要认证的没通过不可点击
                    flag = false;
                    break;
                }
            }
            findViewById(R.id.next).setEnabled(flag);
        }
    }

    /**
     * Replaces the base layout, which must still contain the content_layout and next views the
     * base class looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_list;
    }

    /**
     * Any posted CloseEvent closes this screen, delivered on the main thread because finish
     * touches the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepairFinish(CloseEvent event) {
        finish();
    }

}
