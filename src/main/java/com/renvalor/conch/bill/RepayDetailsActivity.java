/*
 * Shows one loan order's repayment detail: a header with loan amount, periods and approval date
 * above a list of that order's repay plans. A menu item downloads the contract and opens it as a
 * PDF. initData wires a RepayPresenter to this screen as its RepayView and asks it for the order
 * id taken from the launching intent; the presenter answers through showLoading, showData or
 * showEmpty. showData also stores the contract URL, so the contract menu item can only download
 * once data has arrived.
 */
package com.renvalor.conch.bill;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.conch.R;
import com.renvalor.conch.adapter.RepayDetailsAdapter;
import com.renvalor.conch.bill.storage.Repay;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.FileCallback;
import com.renvalor.frame.widget.EmptyLayout;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 还款详情页面
 */
public class RepayDetailsActivity extends TitleActivity implements RepayPresenter.RepayView {

    /**
     * Read from the intent in initData; stays 0 when the extra is missing, and 0 is then looked up
     * like any other id.
     */
    private int orderId = 0; // 借款单id
    private RepayPresenter presenter = null;

    ListView detailListView;
    private EmptyLayout emptyLayout;
    private RepayDetailsAdapter adapter;

    public static String orderIdExtra = "intent_order_id"; // 单据ID
    public static String loanMoneyExtra = "intent_order_loan_money"; // 单据的总金额
    public static String passTimeExtra = "intent_order_pass_time"; // 审核通过时间
    public static String periodsExtra = "intent_order_Periods"; // 借款单分期月份

    /**
     * Empty until showData copies the repay's contract address into it; onOptionsItemSelected
     * tests it before downloading.
     */
    private String contractUrl = "";

    /**
     * Packs the order id, loan money, approval time and period count into extras under the keys
     * above; initData reads only the order id back, and the header values shown come from the
     * stored Repay instead.
     */
    public static Intent createIntent(Context context, int orderId, double loanMoney, String passTime, int periods) {
        Intent intent = new Intent(context, RepayDetailsActivity.class);
        Bundle b = new Bundle();
        b.putInt(orderIdExtra, orderId);
        b.putDouble(loanMoneyExtra, loanMoney);
        b.putString(passTimeExtra, passTime);
        b.putInt(periodsExtra, periods);
        intent.putExtras(b);
        return intent;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_repay_details);
        detailListView = (ListView) findViewById(R.id.bill_detail_lv);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);


        presenter = new RepayPresenter(new RepayDataLoader(), this);
        presenter.register();

        orderId = getIntent().getIntExtra(orderIdExtra, 0);

        // The detail lookup reads RepayStore, which the repay list request fills; an order that is
        // not in the store comes back with code 1.
        presenter.loadRepayDetail(orderId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.repay_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.contract) {
            // contractUrl is still empty when data has not loaded or the repay had no contract;
            // then only a toast is shown.
            if (!TextUtils.isEmpty(contractUrl)) {
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.setPath(contractUrl);
                // FileCallback is given the download directory and a .pdf suffix; onResponse
                // receives the downloaded file as a plain Object and casts it to File.
                ApiClient.getInstance().enqueue(apiRequest, new FileCallback(AppConfig.getInstance().getDownloadDir().getAbsolutePath(), ".pdf") {
                    @Override
                    public final void onResponse(Object o) {
                        File file = (File) o;
                        hideLoading();
                        Logger.log(file.getAbsolutePath());
                        Uri path = Uri.fromFile(file);
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        pdfIntent.setDataAndType(path, "application/pdf");
                        // Opens the file through a file Uri with whichever installed app handles
                        // application/pdf.
                        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // With no PDF viewer installed, startActivity throws
                        // ActivityNotFoundException, which becomes a toast instead of a crash.
                        try {
                            startActivity(pdfIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(RepayDetailsActivity.this, "本机暂时没有安装pdf格式阅读器，请先安装。", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public final void onError(ApiException e) {
                        showToast("下载合同失败");
                    }
                });
            } else {
                showToast("加载合同失败");
            }
            // The contract item counts as handled whether or not a download starts.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading(boolean isVisible) {
        // While loading, emptyLayout takes the list's place; the same layout later carries the
        // empty or error state that showEmpty or showError sets.
        if (isVisible) {
            emptyLayout.setVisibility(View.VISIBLE);
            detailListView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            detailListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // no-data state
        emptyLayout.setErrorType(3);
        emptyLayout.setErrorMessage("暂时没有数据");
    }

    @Override
    public void showError() {
        // network error state
        emptyLayout.setErrorType(1);
    }

    @Override
    public void showData(Object object) {
        // Only a Repay is drawn; a null argument fails instanceof and leaves the screen unchanged.
        if (object instanceof Repay) {
            Repay repay = (Repay) object;

            View topView = LayoutInflater.from(this).inflate(R.layout.part_repaydetails_top, null);
            TextView moneyTv = (TextView) topView.findViewById(R.id.money_tv);
            moneyTv.setText(repay.getLoanMoney() + "");

            TextView periodsTv = (TextView) topView.findViewById(R.id.periods_tv);
            periodsTv.setText("分期 " + repay.getPeriods() + " 个月");

            TextView passTimeTv = (TextView) topView.findViewById(R.id.pass_time_tv);

            // passTime is in seconds; multiplying by 1000 gives the milliseconds Date expects, in
            // long arithmetic so large values do not overflow, and the pattern is formatted in the
            // device's default time zone.
            long passTime = repay.getPassTime();
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = formatter.format(new Date(passTime * 1000));
            passTimeTv.setText("审核通过 " + dateString);

            // Saved here so the contract menu item can download it later.
            contractUrl = repay.getContract();

            // The adapter lists this repay's own plans, the repayPlan field that the list request
            // filled.
            adapter = new RepayDetailsAdapter(this, repay.repayPlan);
            // The header is added before setAdapter, the order that older ListView versions
            // require for header views.
            detailListView.addHeaderView(topView);
            detailListView.setAdapter(adapter);
        }
    }
}
