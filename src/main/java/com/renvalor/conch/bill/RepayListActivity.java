/*
 * Shows all repay plans grouped by month through RepayListAdapter, with a menu item that opens the
 * repayment history web page. initData builds the views and the presenter, but the list itself is
 * requested from refresh. Results come back through the RepayView methods, and showData hands the
 * grouped list to the adapter.
 */
package com.renvalor.conch.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.renvalor.conch.R;
import com.renvalor.conch.bill.storage.RepayPlanWrapper;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.route.Router;
import com.renvalor.frame.widget.EmptyLayout;

import java.util.List;

/**
 * 账单Activity
 */
public class RepayListActivity extends TitleActivity implements RepayPresenter.RepayView {

    private ListView billListView;
    private EmptyLayout emptyLayout;
    private RepayListAdapter adapter;
    private RepayPresenter presenter = null;

    public static Intent createIntent(Context context) {
        return new Intent(context, RepayListActivity.class);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_repay_list);
        billListView = (ListView) findViewById(R.id.bill_lv);

        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);

        // Starts with the list visible and the empty layout hidden; the adapter is set while empty
        // and filled later through setData.
        billListView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        adapter = new RepayListAdapter(this);
        billListView.setAdapter(adapter);

        presenter = new RepayPresenter(new RepayDataLoader(), this);
        presenter.register();
    }

    /**
     * Each refresh requests the list again, which also rebuilds the RepayStore that the detail
     * screen reads.
     */
    @Override
    public final void refresh() {
        super.refresh();
        presenter.loadRepayList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.repay_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.repay_history) {
            // The history page is a web page under the configured web host, opened through Router.
            Router.openUrl(this, AppConfig.getInstance().getWebHost() + "/bill/orderList");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Loading uses the title activity's own indicator rather than toggling emptyLayout as the
        // detail screen does.
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void showEmpty() {
        // no-data state
        emptyLayout.setErrorType(3);
        emptyLayout.setErrorImag(R.drawable.id_no_list);
        emptyLayout.setErrorMessage("君子互不相欠，再借不难");
    }

    @Override
    public void showError() {
        // network error state
        emptyLayout.setErrorType(1);
    }

    @Override
    public void showData(Object object) {
        if (object instanceof List) {
            // The presenter passes result.repayPlans, a list of month groups, so this unchecked
            // cast holds for that caller.
            List<RepayPlanWrapper> data = (List<RepayPlanWrapper>) object;
            adapter.setData(data);
        }
    }
}
