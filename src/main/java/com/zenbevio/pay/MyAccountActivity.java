/*
 * Shows the user's account page: a summary bound to the layout and a list of account entries below
 * it. initView inflates the layout, keeps its binding and creates the RecyclerView adapter over
 * the shared accounts list. loadData then sends an authenticated request. On success, the callback
 * binds the whole model and refills that same list in place before notifying the adapter. A
 * loading indicator is shown before the request and dismissed on both success and error. The
 * recharge and withdraw views open other routes.
 */
package com.zenbevio.pay;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.adapter.AccountAdapter;
import com.renvalor.module.pay.databinding.ActivityMyAccountBinding;
import com.zenbevio.pay.model.MyAccountModel;

import java.util.ArrayList;
import java.util.List;

@Before(AuthInterceptor.class)
@Route(path = "/pay/myaccount")
public class MyAccountActivity extends TitleActivity {
    private ActivityMyAccountBinding binding;
    private AccountAdapter adapter;
    /**
     * The adapter is built with this exact reference, so refreshes clear and refill it rather than
     * assign a new list.
     */
    private List<MyAccountModel.AccountInfo> accounts = new ArrayList<>();

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        View parentView = getLayoutInflater().inflate(R.layout.activity_my_account, null);
        // The response callback writes into this binding, so it must be set before loadAccountInfo
        // runs.
        binding = DataBindingUtil.bind(parentView);
        setContentView(parentView);
        initRecyclerView();
    }

    @Override
    public void loadData() {
        super.loadData();
        loadAccountInfo();
    }

    //初始化列表
    private void initRecyclerView() {
        RecyclerView accountRecycler = (RecyclerView) findView(R.id.account_recycler);
        accountRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountAdapter(accountRecycler, accounts);
        accountRecycler.setAdapter(adapter);
    }

    public void loadAccountInfo() {
        showLoading();
        ApiRequest request = new ApiRequest();
        // The request is marked as needing authentication, matching the interceptor declared on
        // the class.
        request.setNeedAuth(true);
        request.setUrl("/coreapi/account/myAccount.rwh");
        HttpClient.getInstance().request(request, new ResponseCallback<MyAccountModel>() {
            @Override
            public void onSuccess(MyAccountModel result, boolean sameApp) {
                dismissLoading();
                // The summary is bound on every successful response, even when the entry list is
                // empty.
                binding.setInfo(result);
                // A null or empty list leaves earlier entries on screen: if a previous load showed
                // 3 entries and this one returns 0, the 3 remain.
                if (result.list!=null&&result.list.size()>0){
                    accounts.clear();
                    accounts.addAll(result.list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Loading is dismissed here as well, so a failed request does not leave the
                // indicator showing.
                super.onError(e);
                dismissLoading();
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        int id = view.getId();
        // Each view id is mapped to one route path, and any other id is left to the superclass
        // handling.
        if (id == R.id.tv_recharge) {//充值
            ARouter.getInstance().build("/pay/recharge").navigation();
        } else if (id == R.id.tv_withdraw) {//提现
            ARouter.getInstance().build("/pay/withdraw").navigation();
        }
    }
}
