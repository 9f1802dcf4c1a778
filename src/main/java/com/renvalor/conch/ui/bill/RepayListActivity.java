/*
 * Lists the user's repayments: the adapter is attached empty in onCreate and filled when the
 * RepayPresenter passes a List to showData. The presenter is created and started once in onCreate,
 * while loadList runs on every onResume with the current user id, so the list reloads each time
 * the screen returns to the foreground. Loading is shown with the progress indicator, and a menu
 * item opens the bill statement web page.
 */
package com.renvalor.conch.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.renvalor.conch.R;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.http.api.ApiConfig;
import com.renvalor.conch.ui.bill.storage.Repay;
import com.renvalor.conch.widget.EmptyLayout;
import com.zenvaro.web.WebPageActivity;

import java.util.List;

/**
 * 我的账单
 */
public class RepayListActivity extends TitleActivity implements RepayView {
    private ListView listView;

    private RepayPresenter presenter = null;

    private EmptyLayout emptyLayout;

    private RepayListAdapter adapter;

    /**
     * 构造方法
     */
    public RepayListActivity() {
        super("repay_list", true, false, false);
    }

    /**
     * 创建Intent
     *
     * @param context context
     * @return 可启动我的账单的intent
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RepayListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay_list);
        listView = (ListView) findViewById(R.id.listview);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_container);
        // The list starts visible and the empty layout hidden; showNoData and showError below only
        // change the empty layout's type, image and message.
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        adapter = new RepayListAdapter(context);
        listView.setAdapter(adapter);

        presenter = new RepayPresenter(new RepayDataSource(), this);
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, with the user id current
        // at that moment.
        presenter.loadList(AccountManager.getUserId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_repay_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            case R.id.action_statement:
                // Opens ApiConfig.baseUrl + "/bill/orderList" in WebPageActivity, passing an empty
                // second string.
                startActivity(WebPageActivity.newIntent(this, ApiConfig.baseUrl + "/bill/orderList", ""));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoadingState(boolean refreshing) {
        // Unlike the detail screen, loading state here uses showProgress and hideProgress and
        // leaves the list visible.
        if (refreshing) {
            showProgress();
        } else {
            hideProgress();
        }

    }

    @Override
    public void showNoData() {
        emptyLayout.setErrorType(3);
        emptyLayout.setErrorImag(R.drawable.icon_usual_empty);
        emptyLayout.setErrorMessage("君子互不相欠，再借不难");
    }

    @Override
    public void showError() {
        emptyLayout.setErrorType(1);
    }

    @Override
    public void showData(Object data) {
        // Any List is cast unchecked to List<Repay>; other data types are ignored.
        if (data instanceof List) {
            List<Repay> repays = (List<Repay>) data;
            adapter.setData(repays);
        }
    }

    @Override
    public void onRetry() {

    }
}
