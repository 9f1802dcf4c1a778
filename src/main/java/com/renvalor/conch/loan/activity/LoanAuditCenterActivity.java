/*
 * Shows a paged list of loan orders fetched from the byList endpoint, with pull-to-refresh and
 * load-more. loadData and onRefresh start a first-page load by setting resetPending, while
 * onLoadMoreRequested advances pageNow; all three go through loadAuditList, whose callback
 * replaces or appends the adapter's rows according to resetPending. The hasNext flag of each
 * answer decides whether the next load-more fetches or ends. Tapping a row's card opens the detail
 * route with that row's id as order_id.
 */
package com.renvalor.conch.loan.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalor.conch.loan.model.viewModel.LoanAuditCenter;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.lib.kit.MoneyUtil;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.R;

import java.util.Collection;
import java.util.List;

@Route(path = "/loan/process")
@Before(AuthInterceptor.class)
public class LoanAuditCenterActivity extends TitleActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Starts as an empty model so setupAdapter has a list to hand over before any load; each
     * success replaces it.
     */
    private LoanAuditCenter auditCenter = new LoanAuditCenter();
    private RecyclerView recyclerView;
    private RelativeLayout emptyContainer;
    private AuditCenterAdapter adapter;

    /**
     * One-based page sent to the server; onRefresh resets it to 1, onLoadMoreRequested raises it
     * before requesting, and a failed later page lowers it again.
     */
    private int pageNow = 1;
    private int pageSize = 10;

    protected SwipeRefreshLayout refreshLayout;
    /**
     * Copied from each successful answer; onLoadMoreRequested reads it to decide whether to stop
     * paging.
     */
    protected boolean hasNext;
    protected boolean hasPre;
    /**
     * True while a first-page load is outstanding: loadData and onRefresh set it, and either
     * callback clears it. It makes success replace rather than append rows, and makes onRefresh
     * ignore repeats.
     */
    protected boolean resetPending;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_loan_audit_center);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.loan_progress_srl);
        emptyContainer = (RelativeLayout) findViewById(R.id.loan_center_empty_container);
        refreshLayout.setColorSchemeResources(R.color.base_swiperefresh_color1, R.color.base_swiperefresh_color2,
                R.color.base_swiperefresh_color3, R.color.base_swiperefresh_color4);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.loan_progress_item_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Comes after the RecyclerView is found because the adapter binds its load-more listener
        // to that view.
        setupAdapter();
    }

    @Override
    public void loadData() {
        // pageNow is not reset here, so this asks for page 1 only while pageNow still holds its
        // starting value.
        resetPending = true;
        loadAuditList();
    }

    /**
     * Sends the current pageNow and pageSize; the callback reads resetPending when the answer
     * arrives to choose between replacing and appending.
     */
    private void loadAuditList() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("pageNow", pageNow);
        apiRequest.addParam("pageSize", pageSize);
        apiRequest.setUrl("/coreapi/orderDetail/byList.rwh");
        HttpClient.getInstance().request(apiRequest, new ResponseCallback<LoanAuditCenter>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideRefreshing();
                // A failed first page lets the next refresh through; a failed later page is asked
                // for again by the next load-more.
                if (resetPending) {
                    resetPending = false;
                } else if (pageNow > 1) {
                    // For example, a load-more that raised pageNow to 3 and failed returns it to
                    // 2, so the next load-more asks for 3 again.
                    pageNow -= 1;
                }
                setPageState(3);
            }

            @Override
            public void onComplete() {
                // Clears the adapter's loading-more state so a further load-more can be requested.
                adapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(LoanAuditCenter output, boolean cache) {
                hideRefreshing();
                setPageState(1);
                auditCenter = output;
                hasNext = auditCenter.hasNext;
                hasPre = auditCenter.hasPre;
                // 刷新时替换数据，加载更多时追加数据
                // An empty first page also replaces the rows; a null or empty later page leaves them.
                if (resetPending) {
                    resetPending = false;
                    adapter.setNewData(auditCenter.list);
                } else if (auditCenter.list != null && auditCenter.list.size() > 0) {
                    adapter.addData((Collection) auditCenter.list);
                }
                // Checks all rows held by the adapter, not just this page, so an empty later page
                // keeps the list shown when earlier rows exist.
                if (adapter.getData().size() == 0) {
                    emptyContainer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    public void setupAdapter() {
        adapter = new LoanAuditCenterActivity.AuditCenterAdapter(auditCenter.list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Load-more fires when two rows remain before the end of the list.
        adapter.setPreLoadNumber(2);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // position indexes the adapter's data; an out-of-range position throws into
                    // the catch, which only logs and navigates nowhere.
                    String orderId = LoanAuditCenterActivity.this.adapter.getData().get(position).id;
                    int id = view.getId();
                    // Only taps on cardView, registered as a child click in convert, open the
                    // detail page.
                    if (id == R.id.cardView) {
                        ARouter.getInstance().build("/loan/process/detail")
                                .withString("order_id", orderId)
                                .navigation(LoanAuditCenterActivity.this);
                    }
                } catch (Exception e) {
                    Logger.e("loan_center" + e.toString());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh requested while a first-page load is still pending is ignored; that load's
        // answer ends the gesture's spinner. Resetting pageNow to 1 makes the next load-more
        // request page 2.
        if (!resetPending) {
            // Load-more is switched off while pageNow is reset and the request is sent, then
            // switched back on at once, while the request is still running.
            adapter.setEnableLoadMore(false);
            resetPending = true;
            pageNow = 1;
            showRefreshing();
            loadAuditList();
            adapter.setEnableLoadMore(true);
        }

    }

    /**
     * The layout is disabled so a second pull cannot start. The response, or its failure,
     * re-enables it through hideRefreshing.
     */
    public void showRefreshing() {
        refreshLayout.setRefreshing(true);
        refreshLayout.setEnabled(false);
    }

    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // With no next page the footer goes to its end state and no request is sent.
        if (!hasNext) {
            adapter.loadMoreEnd();
        } else {
            pageNow += 1;
            loadAuditList();
        }
    }


    /**
     * Binds one order per row from item_loan_process and registers the card as a child-click
     * target for the activity's listener.
     */
    class AuditCenterAdapter extends BaseQuickAdapter<LoanAuditCenter.AuditCenter, BaseViewHolder> {

        public AuditCenterAdapter(List<LoanAuditCenter.AuditCenter> data) {
            super(R.layout.item_loan_process, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, LoanAuditCenter.AuditCenter item) {
            try {
                helper.setText(R.id.item_loan_process_title, item.orderTitle)
                        .setText(R.id.item_loan_process_time, item.date + " " + item.time)
                        .setText(R.id.item_loan_process_money, MoneyUtil.format(item.reqMoney) + "元")
                        .setText(R.id.item_loan_process_month, item.periods + "个月")
                        .addOnClickListener(R.id.cardView);
                // The status code picks the icon; a code not listed sets no image, so the view
                // keeps whatever it showed before.
                switch (item.status) {
                    case 20:
                    case 21:
                        helper.setImageResource(R.id.item_loan_process_status, R.mipmap.loan_auditing3x);
                        break;
                    case 41:
                        helper.setImageResource(R.id.item_loan_process_status, R.mipmap.loan_failed3x);
                        break;
                    case 19:
                        helper.setImageResource(R.id.item_loan_process_status, R.mipmap.loan_need_add3x);
                        break;
                    case 31:
                    case 32:
                        helper.setImageResource(R.id.item_loan_process_status, R.mipmap.loan_fang_kuan3x);
                        break;
                    case 43:
                        helper.setImageResource(R.id.item_loan_process_status, R.mipmap.loan_cancel3x);
                        break;
                    case 22:
                    case 23:
                        helper.setImageResource(R.id.item_loan_process_status, R.mipmap.muzi3x);
                        break;
                }
            } catch (Exception e) {
                // Any exception while binding is logged and the row keeps what was already set.
                Logger.e(e.toString());
            }

        }

    }
}
