/*
 * Shows the audit progress of one loan order, fetched by the id that arrives in the order_id route
 * extra, and lets the user book an audit time or follow a supplement or banner link. initView
 * injects that id, posts a CloseEvent and an AuthFinishEvent, binds the layout and attaches the
 * step list; loadData then calls loadProgress. Each successful answer replaces auditProgress,
 * refills the step adapter, rebinds and runs updateView, which shows or hides controls and may
 * open a dialog depending on the order's status. A time picked in the dialog is posted by
 * submitAppointment, whose success loads the progress again.
 */
package com.renvalor.conch.loan.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalor.conch.loan.event.AuthFinishEvent;
import com.renvalor.conch.loan.event.CloseEvent;
import com.renvalor.conch.loan.model.CancelLoanOutput;
import com.renvalor.conch.loan.model.Tips;
import com.renvalor.conch.loan.model.LoadProgressOutput;
import com.renvalor.conch.loan.model.viewModel.LoanAuditProgress;
import com.renvalor.conch.loan.widget.TimeDialog;
import com.renvalor.conch.loan.widget.TipsDialog;
import com.renvalor.frame.core.LoginHelper;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.lib.kit.ToastUtil;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.ActivityLoanAuditProgressBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 贷款审核进度
 */

@Route(path = "/loan/process/detail")
@Before(AuthInterceptor.class)
public class LoanAuditProgressActivity extends TitleActivity {

    private ActivityLoanAuditProgressBinding binding;
    /**
     * Filled by ARouter injection in initView; loadProgress and submitAppointment send nothing
     * while it is null or empty.
     */
    @Autowired(name = "order_id")
    public String orderId = "";
    /**
     * Copied from the last answer's order status by updateView.
     */
    public int status = 0;

    /**
     * Starts as an empty model so the binding has an object before the first load; each successful
     * answer replaces it.
     */
    private LoanAuditProgress auditProgress = new LoanAuditProgress();
    private List<LoanAuditProgress.Step> steps = new ArrayList<>();
    private StepAdapter stepAdapter = new StepAdapter();


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fills the @Autowired fields from the route's extras.
        ARouter.getInstance().inject(this);
        // Both events go onto the default EventBus before the layout is built; their effect rests
        // with their subscribers.
        EventBus.getDefault().post(new CloseEvent());
        EventBus.getDefault().post(new AuthFinishEvent());
        // Inflated without a parent and then bound, so the bound root is the view given to
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_loan_audit_progress, null);
        binding = DataBindingUtil.bind(view);
        // Binds the initial model; onSuccess binds again because auditProgress is replaced by a
        // new object, not changed in place.
        binding.setAuditProgress(auditProgress);
        setContentView(view);
        binding.rvLoanAuditProgress.setLayoutManager(new LinearLayoutManager(getContext()));
        stepAdapter.setPreLoadNumber(1);
        binding.rvLoanAuditProgress.setAdapter(stepAdapter);
        setPageStateVisible(true);
    }

    @Override
    public void loadData() {
        loadProgress();
    }

    protected void loadProgress() {
        ApiRequest apiRequest = new ApiRequest();
        // With no order id no request is made and the page keeps its current state.
        if (!TextUtils.isEmpty(orderId)) {
            apiRequest.addParam("id", orderId);
            apiRequest.setUrl("/coreapi/orderDetail/byId.rwh");
            HttpClient.getInstance().request(apiRequest, new ResponseCallback<LoanAuditProgress>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    setPageState(3);
                }

                @Override
                public void onSuccess(LoanAuditProgress output, boolean cache) {
                    auditProgress = output;
                    setPageState(1);
                    // auditProgress must already hold the new answer here, because StepAdapter
                    // reads auditProgress.steps to find the last row.
                    stepAdapter.setNewData(auditProgress.steps);
                    binding.setAuditProgress(auditProgress);
                    updateView(auditProgress);
                }
            });
        }
    }

    public void updateView(LoanAuditProgress audit) {
        // Reads audit.order and its supplementary without null checks, so the answer must carry
        // both.
        status = audit.order.status;
        steps = audit.steps;
        // Only status 19 shows the llLoanAdd row, whose click onViewClick handles.
        if (status == 19) {
            binding.llLoanAdd.setVisibility(View.VISIBLE);
        } else {
            binding.llLoanAdd.setVisibility(View.GONE);
        }
        // Statuses 20 and 21 open the time dialog at once when the order lists at least one
        // bookable time.
        if (status == 20 || status == 21) {
            if (audit.order.appointmentTime != null && audit.order.appointmentTime.size() > 0) {
                showTimeDialog();
            }
        }
        // Statuses 31 and 32 send the __submit_payment tracking event with user id, order id,
        // periods and amount; a failure building it is printed and ignored.
        if (status == 31 || status == 32) {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("userid", LoginHelper.getUserId());
                hashMap.put("orderid", audit.order.id);
                hashMap.put("item", audit.order.periods);
                hashMap.put("amount", audit.order.reqMoney);
                trackEvent("__submit_payment", hashMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Status 41 opens the tips dialog only when the order carries tips.
        if (status == 41) {
            if (audit.order.tips != null) {
                showTipsDialog(audit.order.tips);
            }
        }

        // The submit button follows supplementary.fulfilled alone, whatever the status: one colour
        // and enabled when fulfilled, a translucent colour and disabled otherwise.
        if (audit.order.supplementary.fulfilled) {
            binding.btSub.setBackgroundColor(Color.parseColor("#F73e3e"));
            binding.btSub.setEnabled(true);
        } else {
            binding.btSub.setBackgroundColor(Color.parseColor("#8fF2B7B7"));
            binding.btSub.setEnabled(false);
        }
        // Signals the model's observers so bound views re-read it after the checks above.
        auditProgress.notifyChange();
    }

    /**
     * 展示提示弹框
     */
    private void showTipsDialog(Tips tips) {
        // A failure while building or showing the dialog, such as a null title reaching
        // resolveTargetKey, is logged and no dialog appears.
        try {
            Bundle args = new Bundle();
            args.putString("picUrl", tips.pic);
            args.putString("clickUrl", tips.actionUrl);
            args.putString("target", resolveTargetKey(tips.title));
            TipsDialog.build(this, args).show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * The first phrase is tested before the second, so a title holding both gives xc_wallet; a
     * title with neither gives an empty string, and a null title throws NullPointerException.
     */
    private String resolveTargetKey(String titles) {
        String result = "";
        if (titles.contains("小虫钱包")) {
            result = "xc_wallet";
        } else if (titles.contains("信用卡")) {
            result = "credit_cards";
        }
        return result;
    }


    /**
     * Data-binding setter for auditStatusIcon: it maps the same status codes to the same icons as
     * the order list, but as the view's background. A null model or order is caught and logged,
     * and an unlisted status leaves the background unchanged.
     */
    @BindingAdapter("auditStatusIcon")
    public static void setAuditStatusIcon(final ImageView icon, LoanAuditProgress audit) {
        try {
            int status = audit.order.status;
            switch (status) {
                case 20:
                case 21:
                    icon.setBackgroundResource(R.mipmap.loan_auditing3x);
                    break;
                case 41:
                    icon.setBackgroundResource(R.mipmap.loan_failed3x);
                    break;
                case 19:
                    icon.setBackgroundResource(R.mipmap.loan_need_add3x);
                    break;
                case 31:
                case 32:
                    icon.setBackgroundResource(R.mipmap.loan_fang_kuan3x);
                    break;
                case 43:
                    icon.setBackgroundResource(R.mipmap.loan_cancel3x);
                    break;
                case 22:
                case 23:
                    icon.setBackgroundResource(R.mipmap.muzi3x);
                    break;
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }

    }


    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view.getId() == R.id.bt_sub) {
            // Reopens the time dialog; bt_sub is enabled only while the supplement is fulfilled.
            showTimeDialog();
        } else if (view.getId() == R.id.rl_loan_add) {
            // An incomplete supplement opens the route held in nextStage; a fulfilled one only
            // shows a toast.
            if (auditProgress.order.supplementary.fulfilled) {
                showToast("补件完成");
            } else {
                RouteNavigator.navigate(this, auditProgress.order.supplementary.nextStage);
            }
        } else if (view.getId() == R.id.banner) {
            // Navigates to the tips URL first, then sends one of two tracking events chosen by the
            // title key; an empty key sends none. A null tips or title is swallowed by the catch,
            // and a throw from navigation means no event is sent.
            try {
                RouteNavigator.navigate(this, auditProgress.order.tips.actionUrl);
                HashMap<String, String> hashMap = new HashMap<>();
                if ("xc_wallet".equals(resolveTargetKey(auditProgress.order.tips.title))) {
                    hashMap.put("audit_progress_result_failure_xcqb_banner",
                            "进入");
                    trackEvent("audit_progress_page", hashMap);
                } else if ("credit_cards".equals(resolveTargetKey(auditProgress.order.tips.title))) {
                    hashMap.put("audit_progress_result_failure_creditcard_banner",
                            "进入");
                    trackEvent("audit_progress_page", hashMap);
                }
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * 展示预约时间选择对话框
     */
    private void showTimeDialog() {

        try {
            TimeDialog timeDialog = new TimeDialog();
            // The dialog reads the bookable days in the form of LoadProgressOutput.
            LoadProgressOutput times = new LoadProgressOutput();
            // Copies each bookable day field by field; a null appointmentTime list throws here,
            // the catch prints it, and no dialog shows.
            for (LoanAuditProgress.TimeEntity day : auditProgress.order.appointmentTime) {
                LoadProgressOutput.TimeEntity entity = new LoadProgressOutput.TimeEntity();
                entity.day = day.day;
                entity.hour = day.hour;
                entity.minute = day.minute;
                times.appointment_time.add(entity);
            }
            timeDialog.setData(times);
            // The any-time choice submits "0" rather than the string the dialog passes in.
            timeDialog.setAnyTimeListener(new TimeDialog.TimeSelectListener() {
                @Override
                public void onTimeSelected(String time) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("audit_progress_appointment_time", "随时都可以");
                    hashMap.put("audit_progress_appointment_type", "随时都可以");
                    trackEvent("audit_progress_page", hashMap);
                    submitAppointment("0");
                }
            });
            // The confirm choice submits the picked time string as given and records it in the
            // tracking event.
            timeDialog.setOkListener(new TimeDialog.TimeSelectListener() {
                @Override
                public void onTimeSelected(String time) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("audit_progress_appointment_time", time);
                    hashMap.put("audit_progress_appointment_type", "确定预约时间");
                    trackEvent("audit_progress_page", hashMap);
                    submitAppointment(time);
                }
            });
            timeDialog.show(getSupportFragmentManager(), "ddd");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the chosen time with orderId; nothing is sent while orderId is null or empty.
     */
    private void submitAppointment(String time) {
        ApiRequest apiRequest = new ApiRequest();
        if (!TextUtils.isEmpty(orderId)) {
            apiRequest.addParam("appointmentTime", time);
            apiRequest.addParam("orderId", orderId);
            apiRequest.setUrl("/coreapi/orderDetail/submitRepair.rwh");
            HttpClient.getInstance().request(apiRequest, new ResponseCallback<CancelLoanOutput>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    dismissLoading();
                }

                @Override
                public void onSuccess(CancelLoanOutput output, boolean cache) {
                    dismissLoading();
                    ToastUtil.show("预约审核时间成功");
                    // Reloading shows the new status, and updateView may open dialogs again for
                    // it.
                    loadProgress();
                }
            });
        }
    }


    /**
     * Binds each step's name, date and tag icon, hiding view_first on the first row and view_end
     * on the last.
     */
    private class StepAdapter extends BaseQuickAdapter<LoanAuditProgress.Step, BaseViewHolder> {

        public StepAdapter() {
            super(R.layout.item_audit_progress);
        }

        @Override
        protected void convert(BaseViewHolder helper, LoanAuditProgress.Step item) {
            helper.setText(R.id.tv_audit_text, item.stepName).setText(R.id.tv_audit_time, item.date);
            // Both are made visible first because rows are recycled. With a single step only
            // view_first hides, since the first-row branch wins.
            helper.getView(R.id.view_first).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_end).setVisibility(View.VISIBLE);
            if (helper.getLayoutPosition() == 0) {
                helper.getView(R.id.view_first).setVisibility(View.INVISIBLE);
            } else if (helper.getLayoutPosition() == auditProgress.steps.size() - 1) {
                helper.getView(R.id.view_end).setVisibility(View.INVISIBLE);
            }
            // Tags 1 to 5 pick their own icons; tag 4 and any other value share one icon.
            if (item.tag == 1) {
                helper.setImageResource(R.id.iv_audit, R.mipmap.loan_sucess3x);
            } else if (item.tag == 2) {
                helper.setImageResource(R.id.iv_audit, R.mipmap.loan_audit_small3x);
            } else if (item.tag == 3) {
                helper.setImageResource(R.id.iv_audit, R.mipmap.off_icon3x);
            } else if (item.tag == 4) {
                helper.setImageResource(R.id.iv_audit, R.mipmap.loan_ir_fail);
            } else if (item.tag == 5) {
                helper.setImageResource(R.id.iv_audit, R.mipmap.loan_need_add_small3x);
            } else {
                helper.setImageResource(R.id.iv_audit, R.mipmap.loan_ir_fail);
            }
        }
    }

}
