/*
 * Lists the user's withdrawal records one page at a time, with load-more in a RecyclerView. The
 * first visible moment triggers page 1. Later pages come from onLoadMoreRequested, which
 * increments pageNo while hasMore, taken from the last response's hasNext, is true. requestRecords
 * sends pageNo and pageSize and appends each successful page to the adapter. It also toggles an
 * empty placeholder, and on failure it steps pageNo back so the next load-more asks for the same
 * page again.
 */
package com.renvalor.module.member.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalor.frame.core.BaseFragment;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.kit.AmountUtil;
import com.renvalor.lib.kit.DateUtil;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.member.R;
import com.renvalor.module.member.databinding.AccountWithdrawFragmentBinding;
import com.renvalor.module.member.model.AccountWithdrawModel;

public class AccountWithdrawFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * False until a response arrives. After that it mirrors the last response's hasNext, which
     * onLoadMoreRequested checks.
     */
    protected boolean hasMore;
    private AccountWithdrawFragmentBinding binding;
    /**
     * The page to request next, starting at 1, sent as "pageNow" together with pageSize.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Holds every withdrawal row loaded so far. Rows are only ever appended, page after page.
     */
    private WithdrawRecordAdapter adapter = new WithdrawRecordAdapter();
    /**
     * Non-null only after a successful response. onVisibilityChanged uses this to fetch page 1
     * only once.
     */
    private AccountWithdrawModel model = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  LayoutInflater.from(getActivity()).inflate(R.layout.account_withdraw_fragment, null);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.rvAccountWithdrawFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnLoadMoreListener(this, binding.rvAccountWithdrawFragment);
        adapter.setEnableLoadMore(true);
        // A preload number of 1 makes the adapter request more when one row remains below the
        // visible area.
        adapter.setPreLoadNumber(1);

        binding.rvAccountWithdrawFragment.setAdapter(adapter);

    }

    @Override
    public void onLoadMoreRequested() {
        if (!hasMore) {
            // No more pages: true hides the footer entirely instead of showing an end marker.
            adapter.loadMoreEnd(true);
        } else {
            // Incremented before the request, and undone in onFailure when the request fails.
            pageNo += 1;
            requestRecords();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Fetches only while visible and before any success, so the tab loads lazily the first
        // time it is shown.
        if(visible && model == null) {
            requestRecords();
        }
    }

    public void requestRecords() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("pageNow", pageNo);
        apiRequest.addParam("pageSize", pageSize);
        apiRequest.setUrl("/payapi/record/queryWithdrawList.rwh");

        HttpClient.getInstance().request(apiRequest, new ResponseCallback<AccountWithdrawModel>() {
            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
                // The page that failed is asked for again by the next load-more.
                if (pageNo > 1) {
                    // Never drops below 1; a failure on page 1 leaves it at 1.
                    pageNo -= 1;
                }
            }

            @Override
            public void onComplete() {
                // Ends the adapter's load-more spinner so that the next scroll can trigger another
                // request.
                adapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(AccountWithdrawModel response, boolean isCache) {

                model = response;
                // Storing the response also switches off the first-load check in
                // onVisibilityChanged.
                hasMore = model.hasNext;
                if(model.list != null && model.list.size() > 0) {
                    adapter.addData(model.list);
                }

                // Uses the total row count across all pages. The placeholder with "no withdrawal
                // records" shows only when nothing has ever been loaded.
                if (adapter.getData().size() == 0) {
                    binding.accountWithdrawEmptyContainer.setVisibility(View.VISIBLE);
                    binding.rvAccountWithdrawFragment.setVisibility(View.GONE);
                    binding.tvEmptyTip.setText("无提现记录");
                } else {
                    binding.accountWithdrawEmptyContainer.setVisibility(View.GONE);
                    binding.rvAccountWithdrawFragment.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 提现适配器
     */
    private class WithdrawRecordAdapter extends BaseQuickAdapter<AccountWithdrawModel.ListBean, BaseViewHolder> {

        public WithdrawRecordAdapter() {
            // Uses the same row layout, account_detail, as the recharge list, so the view ids
            // below match that layout.
            super(R.layout.account_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountWithdrawModel.ListBean item) {

            // The amount comes from item.money. The empty-string prefix makes the formatted value
            // a String.
            helper.setText(R.id.tv_detail_money,"" + AmountUtil.format(item.money))
                    .setText(R.id.tv_account_detail_time, DateUtil.formatTime(item.updatedAt))
                    .setText(R.id.tv_detail_str,item.ordersubject);

            // With exactly one record, its top row hides the divider. With more records, all
            // dividers are visible.
            if (adapter.getData().size() < 2 && helper.getPosition() == 0) {
                helper.getView(R.id.view_divide).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.view_divide).setVisibility(View.VISIBLE);
            }

            // Status 1 is "bank processing", 2 is success and 3 is failure. Other values leave the
            // row's existing icon and status text as they were.
            switch (item.status) {
                case 1:
                    helper.setImageResource(R.id.iv_record, R.mipmap.mem_loan_need_add_small3x);
                    helper.setText(R.id.tv_account_detail_status_str, "银行处理中");
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_record, R.mipmap.mem_loan_sucess3x);
                    helper.setText(R.id.tv_account_detail_status_str, "提现成功");
                    break;
                case 3:
                    helper.setImageResource(R.id.iv_record, R.mipmap.mem_loan_ir_fail);
                    helper.setText(R.id.tv_account_detail_status_str, "提现失败");
                    break;
            }

        }
    }
}
