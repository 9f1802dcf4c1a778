/*
 * Lists the user's recharge records one page at a time, with load-more in a RecyclerView. Nothing
 * is fetched until the fragment first becomes visible; onVisibilityChanged then requests page 1.
 * Near the end of the list, the adapter calls onLoadMoreRequested. That method either ends loading
 * when hasMore is false, or moves pageNo forward and calls requestRecords. Each successful
 * response appends its records, updates hasMore, and switches between the list and an empty
 * placeholder. A failure moves pageNo back one step.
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
import com.renvalor.module.member.databinding.AccountDetailFragmentBinding;
import com.renvalor.module.member.model.AccountRechargeModel;

public class AccountRechargeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Starts false and is replaced by hasNext from each successful response. It decides whether
     * the next load-more fetches or ends.
     */
    protected boolean hasMore;
    private AccountDetailFragmentBinding binding;
    /**
     * A 1-based page index, sent to the server as "pageNow".
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Created together with the fragment, before any view exists. Records are only appended to it,
     * so it holds every page loaded so far.
     */
    private RechargeRecordAdapter adapter = new RechargeRecordAdapter();

    /**
     * Stays null until the first successful response, so it marks "nothing loaded yet". A failed
     * first load leaves it null, and the next time the tab becomes visible the request is tried
     * again.
     */
    private AccountRechargeModel model = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  LayoutInflater.from(getActivity()).inflate(R.layout.account_detail_fragment, null);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.rvAccountDetailFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnLoadMoreListener(this, binding.rvAccountDetailFragment);
        adapter.setEnableLoadMore(true);
        // The next page is requested when the list is within one item of its end.
        adapter.setPreLoadNumber(1);
        binding.rvAccountDetailFragment.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        if (!hasMore) {
            // Passing true hides the load-more footer instead of showing an end-of-list footer.
            adapter.loadMoreEnd(true);
        } else {
            // pageNo is advanced before the request is sent. For example, after page 2 has loaded
            // this makes it 3, and onFailure would take it back to 2.
            pageNo += 1;
            requestRecords();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Only the first successful load sets model. After that, switching back to this tab keeps
        // the existing list and does not fetch again.
        if(visible && model == null) {
            requestRecords();
        }
    }

    /**
     * Requests whatever page pageNo holds at the time, so callers must set pageNo before calling.
     */
    public void requestRecords() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("pageNow", pageNo);
        apiRequest.addParam("pageSize", pageSize);
        apiRequest.setUrl("/payapi/record/queryRechargeList.rwh");

        HttpClient.getInstance().request(apiRequest, new ResponseCallback<AccountRechargeModel>() {
            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
                // The page that failed is asked for again by the next load-more.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
            }

            @Override
            public void onComplete() {
                // Clears the adapter's loading state so that a later scroll can request another
                // page.
                adapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(AccountRechargeModel response, boolean isCache) {

                model = response;
                hasMore = model.hasNext;
                // A null or empty page adds nothing but still updates hasMore.
                if(model.list != null && model.list.size() > 0) {
                    adapter.addData(model.list);
                }

                // Checks all accumulated rows, not just this page. For example, if page 1 returned
                // 10 records and page 2 returns none, the list stays visible. The placeholder
                // appears only when no page has produced a record.
                if (adapter.getData().size() == 0) {
                    binding.accountDetailEmptyContainer.setVisibility(View.VISIBLE);
                    binding.rvAccountDetailFragment.setVisibility(View.GONE);
                    binding.tvEmptyTip.setText("无充值记录");
                } else {
                    binding.accountDetailEmptyContainer.setVisibility(View.GONE);
                    binding.rvAccountDetailFragment.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * A non-static inner class, so convert can reach the fragment's adapter field to count rows.
     */
    private class RechargeRecordAdapter extends BaseQuickAdapter<AccountRechargeModel.ListBean, BaseViewHolder> {

        public RechargeRecordAdapter() {
            super(R.layout.account_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountRechargeModel.ListBean item) {
            // The empty-string concatenation turns AmountUtil.format's result into a String for
            // setText.
            helper.setText(R.id.tv_detail_money, "" + AmountUtil.format(item.total))
                    .setText(R.id.tv_detail_str, item.ordersubject).setText(R.id.tv_account_detail_time, DateUtil.formatTime(item.updatedAt));

            // The divider is hidden only when the list holds fewer than two rows and this is row
            // 0, which means a single-record list. With two or more records, every row shows it,
            // including the first.
            if (adapter.getData().size() < 2 && helper.getPosition() == 0) {
                helper.getView(R.id.view_divide).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.view_divide).setVisibility(View.VISIBLE);
            }

            // States 0, 1 and 2 map to unpaid, succeeded and failed. Any other value sets no icon
            // or status text, so the row keeps what the layout or the previously bound item left
            // there.
            switch (item.state) {
                case 0:
                    helper.setImageResource(R.id.iv_record, R.mipmap.mem_loan_need_add_small3x);
                    helper.setText(R.id.tv_account_detail_status_str, "未支付");
                    break;
                case 1:
                    helper.setImageResource(R.id.iv_record, R.mipmap.mem_loan_sucess3x);
                    helper.setText(R.id.tv_account_detail_status_str, "充值成功");
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_record, R.mipmap.mem_loan_ir_fail);
                    helper.setText(R.id.tv_account_detail_status_str, "充值失败");
                    break;
            }
        }
    }
}
