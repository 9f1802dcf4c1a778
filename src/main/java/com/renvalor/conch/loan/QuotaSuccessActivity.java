/*
 * Shows the result of a credit-limit application from /loanProcess/limitInfo. initData binds the
 * layout, calls switchState(0), and the response's status reveals a lazily inflated stub: 1 is
 * applying, 2 is success and 3 is failed. infoModel is rebound afterwards. The response is handled
 * inside runOnUiThread, and the loading indicator is hidden on both success and error. The options
 * menu holds one always-visible "完成" item that returns to the home action with
 * FLAG_ACTIVITY_CLEAR_TOP and closes this page.
 */
package com.renvalor.conch.loan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.loan.model.LimitInfoModel;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.route.Router;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.LoanActivityQuotaSuccessBinding;

/**
 * 额度申请结果状态页
 */
public class QuotaSuccessActivity extends LoanBaseActivity {
    LoanActivityQuotaSuccessBinding binding;
    /**
     * Starts as an empty model so stubs inflated before the response can still bind; it is
     * replaced by the response object.
     */
    LimitInfoModel infoModel = new LimitInfoModel();
    View successView, failedView, applyingView;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        View content = getLayoutInflater().inflate(R.layout.loan_activity_quota_success, null);
        setContentView(content);

        binding = DataBindingUtil.bind(content);

        ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                binding.setQuota(infoModel);
                infoModel.notifyChange();
            }
        };

        // Only the applying and success stubs get the listener that rebinds infoModel and notifies
        // it when they inflate.
        binding.quotaApplying.setOnInflateListener(inflateListener);
        binding.quotaSuccess.setOnInflateListener(inflateListener);

        switchState(0);

        // 查询额度信息
        ApiRequest request = new ApiRequest();
        request.setPath("/loanProcess/limitInfo");
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LimitInfoModel>() {
            @Override
            public void onResponse(final LimitInfoModel limitInfoModel) {
                QuotaSuccessActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        switchState(1);

                        // Assigned before any inflate() call so the inflate listener, which reads
                        // this field, binds the new response.
                        infoModel = limitInfoModel;

                        // Each status shows its own view, inflating it on first use. Case 3 hides
                        // both other views, case 2 hides only the applying view, and case 1 hides
                        // none.
                        switch (infoModel.status) {
                            case 3:
                                if (failedView == null) {
                                    failedView = binding.quotaFailed.getViewStub().inflate();
                                }
                                failedView.setVisibility(View.VISIBLE);
                                if (applyingView != null) {
                                    applyingView.setVisibility(View.GONE);
                                }
                                if (successView != null) {
                                    successView.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                if (successView == null) {
                                    successView = binding.quotaSuccess.getViewStub().inflate();
                                }
                                successView.setVisibility(View.VISIBLE);
                                if (applyingView != null) {
                                    applyingView.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                if (applyingView == null) {
                                    applyingView = binding.quotaApplying.getViewStub().inflate();
                                }
                                applyingView.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                        binding.setQuota(infoModel);
                        infoModel.notifyChange();
                    }
                });
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                hideLoading();
                // Error path: the loading indicator is hidden and switchState(3) replaces the
                // content.
                switchState(3);
            }

        });
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        // requestLoan follows next_step of the last loaded info and closes this page; gotorrh
        // opens a store listing through an ACTION_VIEW intent.
        if (id == R.id.requestLoan) {
            Router.openUrl(this, infoModel.next_step);
            finish();
        } else if (id == R.id.gotorrh) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.android.renrenhua"));
            startActivity(intent);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Clearing first keeps the menu at exactly one item however often it is prepared; its id 1
        // is the case handled in onOptionsItemSelected.
        menu.clear();
        menu.add(Menu.NONE, 1, 1, "完成");
        for (int i = 0, size = menu.size(); i < size; i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean flag = true;
        switch (item.getItemId()) {
            case 1:
                // CLEAR_TOP brings an existing home activity forward and removes the activities
                // above it. The slide animation is set right after finish so it applies to this
                // exit.
                Intent intent = new Intent("com.renvalor.action.home");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(com.renvalor.frame.R.anim.slide_left_in,
                        com.renvalor.frame.R.anim.slide_right_out);
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }

        // The handled flag is reported to VdsAgent before being returned; any other item falls
        // through to the base handling.
        VdsAgent.handleClickResult(new Boolean(flag));
        return flag;
    }

}
