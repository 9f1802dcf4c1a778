/*
 * Shows one order's repayment detail: onCreate builds a RepayPresenter over a RepayDataSource,
 * starts it and asks it to load the order id from the intent, and the presenter reports back
 * through the RepayView callbacks. showData fills a list header with the loan amount, periods and
 * approval date, gives the repayment plan to a RepayPlanAdapter and stores the contract URL. The
 * download menu item then uses that URL to fetch the contract as a .pdf into the AppConfig cache
 * directory and open it in an external viewer.
 */
package com.renvalor.conch.ui.bill;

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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renvalor.conch.R;
import com.renvalor.conch.adapter.RepayPlanAdapter;
import com.renvalor.conch.config.AppConfig;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.LogUtil;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.ui.bill.storage.Repay;
import com.renvalor.conch.widget.EmptyLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 账单详情页面
 */
public class RepayDetailsActivity extends TitleActivity implements RepayView {

    /**
     * Keys for the extras written by newIntent; only orderIdExtra is read back in this class, and
     * the amount, pass time and periods shown come from the loaded Repay.
     */
    public static String orderIdExtra = "intent_order_id";
    public static String loanMoneyExtra = "intent_order_loan_money";
    public static String passTimeExtra = "intent_order_pass_time";
    public static String periodsExtra = "intent_order_Periods";

    private RepayPresenter presenter = null;

    private EmptyLayout emptyLayout;
    ListView listView;

    /**
     * Stays empty until showData runs, so the download menu shows a failure toast before the
     * detail has loaded.
     */
    private String contractUrl = "";
    private RepayPlanAdapter adapter;

    /**
     * Defaults to 0 when the intent carries no order id.
     */
    private int orderId = 0;

    /**
     * 构造方法
     */
    public RepayDetailsActivity() {
        super("repay_detail");
    }

    /**
     * 创建Intent
     *
     * @param context  context
     * @param orderId  订单id
     * @param loanMent 借款金额
     * @param passTime 审核通过时间
     * @param periods  分期
     * @return 可启动该activity的intent
     */
    public static Intent newIntent(Context context, int orderId, double loanMent, String passTime, int periods) {
        Intent intent = new Intent(context, RepayDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(orderIdExtra, orderId);
        bundle.putDouble(loanMoneyExtra, loanMent);
        bundle.putString(passTimeExtra, passTime);
        bundle.putInt(periodsExtra, periods);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay_detail);
        listView = (ListView) findViewById(R.id.listview);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_container);
        presenter = new RepayPresenter(new RepayDataSource(), this);
        // The presenter is started before loadDetail is requested.
        presenter.start();
        orderId = getIntent().getIntExtra(orderIdExtra, 0);
        presenter.loadDetail(orderId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_repay_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            case R.id.action_download:
                if (!TextUtils.isEmpty(contractUrl)) {
                    RequestQueue queue = com.android.volley.b.g.a().b();
                    // When no RequestQueue is returned nothing happens: no progress indicator and
                    // no toast.
                    if (queue != null) {
                        // Both listeners below call hideProgress, so the progress shown here is
                        // cleared on success and on failure alike.
                        showProgress();
                        queue.add(new com.android.volley.toolbox.f(
                                contractUrl,
                                AppConfig.getInstance().getCacheDir().getAbsolutePath(),
                                ".pdf",
                                new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                        RepayDetailsActivity.this.hideProgress();
                                        // The response is cast to File and its URI is offered to
                                        // any app that handles application/pdf.
                                        File result = (File) response;
                                        LogUtil.d(result.getAbsolutePath());
                                        Uri uri = Uri.fromFile(result);
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(uri, "application/pdf");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(RepayDetailsActivity.this, "本机暂时没有安装pdf格式阅读器，请先安装。", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        RepayDetailsActivity.this.hideProgress();
                                        LogUtil.d(error.getMessage());
                                        Toast.makeText(RepayDetailsActivity.this, "下载合同失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                        ));
                    }
                } else {
                    ToastUtils.show("加载合同失败");
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showLoadingState(boolean show) {
        // Loading shows the empty layout and hides the list; finishing swaps them back.
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showNoData() {
        // Sets type 3 and a no-data message; the visibility chosen by showLoadingState is left as
        // it is.
        emptyLayout.setErrorType(3);
        emptyLayout.setErrorMessage("暂时没有数据");
    }

    @Override
    public void showError() {
        emptyLayout.setErrorType(1);
    }

    @Override
    public void showData(Object data) {
        // Anything other than a Repay is ignored.
        if (data instanceof Repay) {
            Repay repay = (Repay) data;
            View header = LayoutInflater.from(context).inflate(R.layout.repay_details_header, null);
            TextView money = (TextView) header.findViewById(R.id.text_money);
            money.setText(repay.getLoanMoney() + "");
            TextView staging = (TextView) header.findViewById(R.id.text_staging);
            staging.setText("分期 " + repay.getPeriods() + " 个月");
            TextView pass = (TextView) header.findViewById(R.id.text_pass);
            Long time = repay.getPassTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Pass time is in seconds and is multiplied by 1000 for Date, so 86400 becomes
            // 86400000 ms, which is then formatted as yyyy-MM-dd in the device time zone.
            pass.setText("审核通过 " + sdf.format(new Date(time * 1000)));
            contractUrl = repay.getContract();
            adapter = new RepayPlanAdapter(context, repay.repayPlan);
            // The header is added before setAdapter, the order ListView requires on older Android
            // versions.
            listView.addHeaderView(header);
            listView.setAdapter(adapter);
        }
    }
}
