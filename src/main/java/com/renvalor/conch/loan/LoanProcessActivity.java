/*
 * Shows the user's loan requests as a paged list, using a last_id cursor. Swipe-to-refresh and
 * refresh reset the cursor and replace the data, and pull-up appends the next page. A tap opens
 * the request's detail screen. Back goes to the home action instead of the previous screen. The
 * refreshing flag and lastId are shared between the triggers and the load callback, and they
 * decide whether a page replaces or extends the list.
 */
package com.renvalor.conch.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.loan.model.LoanProcessModel;
import com.renvalor.frame.adapter.BasePullUpRecyclerAdapter;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.frame.util.NumberUtils;
import com.renvalor.frame.util.TimeUtils;
import com.renvalor.frame.util.ValidationUtils;
import com.renvalor.module.loan.R;

import java.util.ArrayList;

public class LoanProcessActivity extends TitleActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Paging cursor: 0 asks for the first page, and after each non-empty page it holds the id of
     * that page's last item.
     */
    private int lastId;

    private ProcessAdapter adapter;

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    /**
     * True while a reload is pending. It makes the next page replace the list instead of
     * appending, and it blocks further swipe refreshes.
     */
    protected boolean refreshing;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setContentView(R.layout.activity_loan_progress);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.loan_progress_srl);
        refreshLayout.setColorSchemeResources(R.color.base_swiperefresh_color1,
                R.color.base_swiperefresh_color2, R.color.base_swiperefresh_color3,
                R.color.base_swiperefresh_color4);

        recyclerView = (RecyclerView) findViewById(R.id.loan_progress_item_rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ProcessAdapter(recyclerView);
        // Only load-more type 1 fetches the next page; other types are ignored.
        adapter.setPullUpListener(new BasePullUpRecyclerAdapter.OnPullUpListener() {
            @Override
            public void onLoadMore(final int loadMoreType) {
                if (1 == loadMoreType) {
                    loadList();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);

        // Starts in state 0; the load callbacks switch to 1 on a response and to 3 on an error.
        switchState(0);
    }

    @Override
    public void refresh() {
        super.refresh();
        refreshing = true;
        lastId = 0;
        loadList();
    }

    private final class ProcessAdapter extends BasePullUpRecyclerAdapter {

        public ProcessAdapter(RecyclerView view) {
            super(view, R.layout.item_loan_process);
        }

        @Override
        public final void convert(RecyclerHolder holder, Object item) {
            LoanProcessModel.ProcessModel orderInfo = (LoanProcessModel.ProcessModel) item;

            holder.setText2(R.id.item_loan_process_title, orderInfo.title);

            long submitTime = orderInfo.request_time;
            // The request time is passed to the formatter as a string.
            holder.setText2(R.id.item_loan_process_time, TimeUtils.formatRelativeTime(submitTime + ""));
            ImageView statusIv = (ImageView) holder.findView(R.id.item_loan_process_status);
            GlideUtils.loadImage(statusIv, orderInfo.icon, R.mipmap.pic_loading);
            // The amount is shown with trailing zeros trimmed plus the yuan sign, and the period
            // count plus "months".
            holder.setText2(R.id.item_loan_process_money, NumberUtils.trimTrailingZeros(orderInfo.req_money) + "元");
            holder.setText2(R.id.item_loan_process_month, orderInfo.periods + "个月");

            TextView statusTv = (TextView) holder.findView(R.id.item_loan_process_result);
            if (ValidationUtils.isBlank(orderInfo.status_text)) {
                statusTv.setVisibility(View.GONE);
            } else {
                // 复用的条目可能之前被隐藏
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(orderInfo.status_text);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the home action with CLEAR_TOP, finishes this screen and applies the slide-out
        // animation.
        Intent mainIntent = new Intent("com.renvalor.action.home");
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
        overridePendingTransition(com.renvalor.frame.R.anim.slide_left_in, com.renvalor.frame.R.anim.slide_right_out);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The GrowingIO agent is told of the selection first and of the handled result before each
        // return.
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoanProcessActivity.class);
    }

    /**
     * 首次：last_id=0
     * 第二次：last_id=上次list的最后一个元素的id
     */
    private void loadList() {
        ApiRequest request = new ApiRequest();
        request.addIntParam("last_id", lastId);
        request.setPath("/loanProcess/myList");

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LoanProcessModel>() {
            @Override
            public final void onResponse(final LoanProcessModel model) {
                // Stops the swipe indicator and re-enables swiping before the page is applied.
                stopRefreshing();

                switchState(1);

                if (model.list != null && (model.list.size() > 0)) {
                    // Outside a reload, a null or empty page changes neither the data, lastId nor
                    // the refreshing flag; during a reload it clears the list.
                    if (refreshing) {
                        refreshing = false;
                        adapter.setData(model.list);
                    } else {
                        adapter.addData(model.list);
                    }

                    if (model.list.size() > 0) {
                        // For example, a page with ids 30, 25 and 21 sets lastId to 21, which the
                        // next pull-up sends as last_id.
                        lastId = model.list.get(model.list.size() - 1).id;
                    }

                    // A page with fewer than five items, for example three, marks the end of the
                    // list.
                    if (model.list.size() < 5) {
                        adapter.showNoMore();
                    }
                } else if (refreshing) {
                    refreshing = false;
                    adapter.setData(new ArrayList<LoanProcessModel.ProcessModel>());
                }
                // An empty list shows the empty container in place of the list.
                if (adapter.getData().size() == 0) {
                    findViewById(R.id.empty_container).setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.empty_container).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onError(ApiException error) {
                super.onError(error);
                stopRefreshing();
                refreshing = false;
                switchState(3);
            }
        });
    }

    public final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        // A swipe during a pending reload is ignored; swiping stays disabled until stopRefreshing
        // runs in the load callback.
        if (!refreshing) {
            refreshing = true;
            lastId = 0;
            refreshLayout.setRefreshing(true);
            refreshLayout.setEnabled(false);
            loadList();
        }
    }

    @Override
    public final void onItemClick(View itemView, Object itemData, int position) {
        // The item's id is passed to the detail screen as a string.
        LoanProcessModel.ProcessModel orderInfo = (LoanProcessModel.ProcessModel) itemData;
        startActivity(LoanProgressDetailActivity.newIntent(this,
                String.valueOf(orderInfo.id)));
    }

}
