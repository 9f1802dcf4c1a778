/*
 * Shows where the user's credit-limit application stands. initData binds the layout, calls
 * switchState(0) and queries /loanProcess/limitLoading. The response's status decides which lazily
 * inflated stub is shown: 1 shows the init view, 2 the retry view and 3 the failed view, while 4
 * routes straight to next_step and closes the screen. A network error switches to state 3.
 * Whenever the init or retry stub inflates, the current loadingModel is bound again so the new
 * views show its data.
 */
package com.renvalor.conch.loan;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.renvalor.conch.loan.model.LimitLoadingModel;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.route.Router;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.LoanActivityQuotaBinding;

/**
 * 额度申请状态页
 */
public class QuotaApplyActivity extends LoanBaseActivity {
    LoanActivityQuotaBinding binding;
    /**
     * Starts as an empty model so views inflated before any response still have something to bind;
     * it is replaced by the response object.
     */
    LimitLoadingModel loadingModel = new LimitLoadingModel();
    /**
     * Each view is inflated at most once from its ViewStub; after that it is only toggled with
     * setVisibility.
     */
    View initView, failedView, retryView;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        View content = getLayoutInflater().inflate(R.layout.loan_activity_quota, null);
        setContentView(content);

        binding = DataBindingUtil.bind(content);

        // Views from a stub appear after setQuota was last called, so this listener rebinds the
        // model and notifies both it and show_info to fill them.
        ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                binding.setQuota(loadingModel);
                loadingModel.notifyChange();
                loadingModel.show_info.notifyChange();
            }
        };

        binding.quotaInit.setOnInflateListener(inflateListener);
        binding.quotaRetry.setOnInflateListener(inflateListener);

        switchState(0);

        // 查询借贷中状态
        ApiRequest request = new ApiRequest();
        request.setPath("/loanProcess/limitLoading");
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LimitLoadingModel>() {
            @Override
            public void onResponse(LimitLoadingModel limitLoadingModel) {
                switchState(1);

                // Assigned before the switch because inflate() below fires the inflate listener,
                // which reads this field; the new data is therefore bound to freshly inflated
                // views.
                loadingModel = limitLoadingModel;

                // Status 2 shows retry and hides init, status 1 shows init and hides retry, and
                // status 3 shows failed and hides both others.
                switch (loadingModel.status) {
                    case 2:
                        if (retryView == null) {
                            retryView = binding.quotaRetry.getViewStub().inflate();
                        }
                        retryView.setVisibility(View.VISIBLE);
                        if (initView != null) {
                            initView.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (initView == null) {
                            initView = binding.quotaInit.getViewStub().inflate();
                        }
                        initView.setVisibility(View.VISIBLE);
                        if (retryView != null) {
                            retryView.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (failedView == null) {
                            failedView = binding.quotaFailed.getViewStub().inflate();
                        }
                        failedView.setVisibility(View.VISIBLE);
                        if (retryView != null) {
                            retryView.setVisibility(View.GONE);
                        }
                        if (initView != null) {
                            initView.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        // Status 4 skips this page: the router opens next_step and the activity
                        // finishes.
                        Router.openUrl(QuotaApplyActivity.this, loadingModel.next_step);
                        finish();
                        break;
                    default:
                        break;
                }
                // Rebinds after every status so views that were already inflated also pick up the
                // new model.
                binding.setQuota(loadingModel);
                loadingModel.notifyChange();
                loadingModel.show_info.notifyChange();
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                switchState(3);
            }

        });
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.requestEdu) {
            Router.openUrl(this, loadingModel.next_step);
            finish();
        } else if (id == R.id.gotorrh) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.android.renrenhua"));
            startActivity(intent);
        }
    }

    public static Intent createIntent(Context ctx) {
        Intent intent = new Intent(ctx, QuotaApplyActivity.class);
        return intent;
    }
}
