/*
 * Fetches billing records in status 1 in pages of ten and shows them in a RecyclerView that pulls
 * more pages as it nears its end. The first fetch happens on the first visibility change with
 * nothing loaded. Later fetches come from onLoadMoreRequested, which raises pageNow and calls
 * requestCosts. The response callbacks append rows, keep hasMore in step with the server, step
 * pageNow back on failure and switch to an empty placeholder when no rows have been loaded at all.
 * Rows show the amount and close time as the server sends them, with no sign or wording added.
 */
package com.renvalor.module.member.fragment;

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
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.member.R;
import com.renvalor.module.member.databinding.FragmentPlatformUnRewardBinding;
import com.renvalor.module.member.model.PlatformCosts;

public class PlatformUnRewardFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private FragmentPlatformUnRewardBinding binding;

    protected boolean hasMore;//是否有更多数据
    private PlatformCosts platformCosts;
    private PlatformUnRewardCostAdapter costAdapter = new PlatformUnRewardCostAdapter();
    private int pageNow = 1;
    private int pageSize = 10;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is ignored; inflation has no parent, and DataBindingUtil.bind attaches the
        // binding to the new view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_platform_un_reward, null);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rvPlatformUnreward.setLayoutManager(new LinearLayoutManager(getActivity()));
        costAdapter.setOnLoadMoreListener(this, binding.rvPlatformUnreward);
        costAdapter.setEnableLoadMore(true);
        // The adapter triggers load-more once the last item is within one position of the end.
        costAdapter.setPreLoadNumber(1);
        binding.rvPlatformUnreward.setAdapter(costAdapter);
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        if (isVisibleToUser && platformCosts == null) {
            requestCosts();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (!hasMore) {
            // No further pages: the adapter stops load-more, and true keeps the end-of-list footer
            // hidden.
            costAdapter.loadMoreEnd(true);
        } else {
            pageNow++;
            requestCosts();
        }
    }

    public void requestCosts() {
        ApiRequest apiRequest = new ApiRequest();
        // The status value selects which records this path returns.
        apiRequest.addParam("status", 1);
        apiRequest.addParam("pageNow", pageNow);
        apiRequest.addParam("pageSize", pageSize);
        apiRequest.setPath("/coreapi/bills/operation.rwh");
        HttpClient.getInstance().request(apiRequest, new ResponseCallback<PlatformCosts>() {
            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
                // The page that failed is asked for again by the next load-more.
                if (pageNow > 1) {
                    pageNow -= 1;
                }
            }

            @Override
            public void onComplete() {
                costAdapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(PlatformCosts result, boolean isCache) {
                platformCosts = result;
                // hasNext from this response decides whether the next load-more fetches or ends
                // the list.
                hasMore = platformCosts.hasNext;
                // Without braces, only the addData call depends on this check; the empty test
                // below runs for every response.
                if (platformCosts.list != null && platformCosts.list.size() > 0)
                    costAdapter.addData(platformCosts.list);
                // Tests all rows held, so a page with no rows after earlier pages keeps the list
                // visible.
                if (costAdapter.getData().size() == 0) {
                    binding.platformUnrewardEmptyContainer.setVisibility(View.VISIBLE);
                    binding.rvPlatformUnreward.setVisibility(View.GONE);
                    binding.tvPlatformUnrewardEmpty.setText("暂无待奖励");
                } else {
                    binding.platformUnrewardEmptyContainer.setVisibility(View.GONE);
                    binding.rvPlatformUnreward.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    class PlatformUnRewardCostAdapter extends BaseQuickAdapter<PlatformCosts.PlatformCost, BaseViewHolder> {

        public PlatformUnRewardCostAdapter() {
            super(R.layout.item_platform_costs);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlatformCosts.PlatformCost item) {
            helper.setText(R.id.tv_platform_money, item.operationMoney)
                    .setText(R.id.tv_usage_title, item.title)
                    .setText(R.id.tv_platform_loan_money, "借款" + item.reqMoney + "元")
                    .setText(R.id.tv_platform_time, item.closeTime);
            // Hides the divider only when the list has one row; with two or more, each row shows
            // its divider.
            if (costAdapter.getData().size() < 2 && helper.getPosition() == 0) {
                helper.getView(R.id.view_divider).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
            }
        }
    }
}
