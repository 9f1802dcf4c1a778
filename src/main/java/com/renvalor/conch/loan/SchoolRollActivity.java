/*
 * Collects school name, enrollment year and degree for an education check, submits them, and on
 * success routes to the server-given next stage. initView injects the routed sourceType and
 * repairReason, binds the layout to a SchoolViewModel, and fetches the URL of an external
 * verification page that the gotoSchool3 link and the confirm dialog later open. The view model is
 * the shared state: bindings, the year picker and the URL request write into it, and notifyChange
 * pushes it back to the layout. sourceType switches the button label and is forwarded to both
 * requests; an AuthFinishEvent closes the screen.
 */
package com.renvalor.conch.loan;

import com.alibaba.android.arouter.launcher.ARouter;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvalor.android_lib_widget.pickerView.OptionsPickerView;
import com.renvalor.conch.loan.event.AuthFinishEvent;
import com.renvalor.conch.loan.model.EducationModel;
import com.renvalor.conch.loan.model.StringResultModel;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.ActivitySchoolRollBinding;
import com.renvalor.router.RouteDispathActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学信网
 */
@Before(AuthInterceptor.class)
@Route(path = "/credit/xuexin")
public class SchoolRollActivity extends LoanBaseActivity {

    @Autowired(name = "sourceType")
    public String sourceType;

    @Autowired(name = "repairReason")
    public String repairReason;

    private ActivitySchoolRollBinding binding;
    private SchoolViewModel viewModel;
    /**
     * Holds the one-letter code of the last chosen degree; submitForm sets it and
     * submitEducation's success callback sends it as the tracking value.
     */
    private String degreeCode = " ";

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fills the @Autowired fields from the route's extras.
        ARouter.getInstance().inject(this);
        viewModel = new SchoolViewModel(this);
        // Inflated with a null parent and bound by hand, then set as the content view, so the
        // binding and the shown tree are the same views.
        View mView = getLayoutInflater().inflate(R.layout.activity_school_roll, null);
        binding = DataBindingUtil.bind(mView);
        binding.setInfo(viewModel);
        // notifyChange on any radio change makes the layout re-read every view-model property.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                viewModel.notifyChange();
            }
        });
        // Both branches set the same content view; only the button label differs, with "下一步" when
        // no sourceType was routed and the submit string otherwise.
        if (TextUtils.isEmpty(sourceType)) {
            setContentView(mView);
            binding.loanSchoolRollBtn1.setText("下一步");
        } else {
            setContentView(mView);
            binding.loanSchoolRollBtn1.setText(R.string.credit_school_roll_submit);
        }

        // findViewById finds the view here because setContentView ran just above.
        TextView repairReasonTextView = (TextView) findViewById(R.id.repairReason);
        if (!TextUtils.isEmpty(repairReason)) {
            repairReasonTextView.setText(repairReason);
            repairReasonTextView.setVisibility(View.VISIBLE);
        } else {
            repairReasonTextView.setVisibility(View.GONE);
        }
        // Runs on every initView; until it succeeds viewModel.url stays null, and that is what the
        // gotoSchool3 click and the dialog would pass to navigate.
        loadAuthUrl();
    }

    /**
     * 获取url
     */
    private void loadAuthUrl() {
        showLoading();
        ApiRequest request = new ApiRequest();
        // source_type is sent only when a sourceType was routed, the same rule submitEducation
        // uses.
        if (!TextUtils.isEmpty(sourceType)) {
            request.addParam("source_type", sourceType);
        }
        request.setPath("/coreapi/authorization/xuexinUrl.rwh");
        HttpClient.getInstance().post(request, new ResponseCallback<StringResultModel>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                hideLoading();
            }

            @Override
            public void onSuccess(StringResultModel mModel, boolean success) {
                hideLoading();
                // Storing the url and then notifying re-binds the layout to the loaded value.
                viewModel.url = mModel.result;
                viewModel.notifyChange();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthFinish(AuthFinishEvent event) {
        finish();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        // Opens the verification URL and closes this screen; overridePendingTransition is called
        // right after finish so the slide applies to this exit.
        if (id == R.id.gotoSchool3) {
            RouteDispathActivity.navigate(this, viewModel.url);
            finish();
            overridePendingTransition(com.renvalor.frame.R.anim.slide_right_in,
                    com.renvalor.frame.R.anim.slide_left_out);
        } else if (id == R.id.loan_school_roll_btn1) {
            submitForm();
        } else if (id == R.id.yearSelect) {
            // Hides the keyboard before the picker shows; any exception from the input method
            // service is swallowed so the picker still opens.
            try {
                InputMethodManager imm = (InputMethodManager) binding.schoolName.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    //如果开启
                    imm.hideSoftInputFromWindow(binding.schoolName.getApplicationWindowToken(), 0);
                    //关闭软键盘
                }
            } catch (Exception e) {
            }

            OptionsPickerView.Builder mBuilder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View view, List items) {
                    //返回的分别是三个级别的选中位置
                    viewModel.schoolYear = (String) items.get(options1);
                    // options1 indexes the reversed year list built below, so index 0 is the
                    // newest year.
                    viewModel.notifyChange();
                }
            }).setSubmitColor(Color.parseColor("#f73e3e"))
                    .setCancelColor(Color.parseColor("#f73e3e"))
                    .setTitleText("")
                    .setHintColor(R.color.hint_color)
                    .setTextColor(Color.BLACK)
                    .setTextSize(20)
                    .setCyclic(false);
            OptionsPickerView pvOptions = mBuilder.build();
            // With current year Y the range starts at Y-9; before July the top is Y-1, giving nine
            // entries, and from July it is Y, giving ten. The catch falls back to 2010 through
            // 2017.
            List years = new ArrayList();
            int currentYear;
            int defaultBaseYear;
            try {
                Calendar calendar = Calendar.getInstance();
                int year = Integer.parseInt(calendar.get(Calendar.YEAR) + "");
                currentYear = year;
                defaultBaseYear = year - 9;
                // Calendar.MONTH is zero-based, hence the +1 before comparing with 7.
                int month = Integer.parseInt(calendar.get(calendar.MONTH) + 1 + "");
                if (month < 7) {
                    currentYear--;
                }
            } catch (Exception e) {
                //取年份失败时使用默认区间
                defaultBaseYear = 2010;
                currentYear = 2017;
            }
            for (int i = defaultBaseYear; i <= currentYear; i++) {
                years.add(String.valueOf(i));
            }
            // Reversed so the newest year is the first option shown.
            Collections.reverse(years);
            pvOptions.setPicker(years);
            pvOptions.show();
        }
    }

    /**
     * Plain public fields with no bindable getters; changes reach the layout only through
     * notifyChange, which refreshes all bindings at once.
     */
    public static class SchoolViewModel extends BaseObservable {

        public String schoolName;
        public String schoolYear;
        public boolean radio1Checked;
        public boolean radio2Checked;
        public boolean radio3Checked;
        public boolean radio4Checked;
        public String url;


        SchoolRollActivity mActivity;

        public SchoolViewModel(SchoolRollActivity activity) {
            mActivity = activity;
        }
    }

    /**
     * Checks run in the order name, year, degree, and stop at the first missing one with a toast.
     */
    public void submitForm() {
        String mSchoolName = viewModel.schoolName;
        if (TextUtils.isEmpty(mSchoolName)) {
            showToast("学校名字不能为空");
            return;
        }

        String mSchoolTime = viewModel.schoolYear;
        if (TextUtils.isEmpty(mSchoolTime)) {
            showToast("请选择入学时间");
            return;
        }

        String degree = "";

        // The flag checks are not exclusive: if more than one is true the later check overrides,
        // so radio2 and radio4 together give 博士研究生 with code "a".
        if (viewModel.radio1Checked) {
            degree = "专科";
            degreeCode = "d";
        }

        if (viewModel.radio2Checked) {
            degree = "本科";
            degreeCode = "c";
        }

        if (viewModel.radio3Checked) {
            degree = "硕士研究生";
            degreeCode = "b";
        }

        if (viewModel.radio4Checked) {
            degree = "博士研究生";
            degreeCode = "a";
        }

        // An empty degree means no radio flag was set.
        if (TextUtils.isEmpty(degree)) {
            showToast("请选择学历");
            return;
        }

        submitEducation(mSchoolName, mSchoolTime, degree);
    }

    /**
     * 提交学历信息
     */
    public void submitEducation(String school, String startTime, String degree) {
        showLoading();
        ApiRequest request = new ApiRequest();
        request.addParam("college", school);
        request.addParam("startTime", startTime);
        request.addParam("degree", degree);
        if (!TextUtils.isEmpty(sourceType)) {
            request.addParam("source_type", sourceType);
        }
        request.setPath("/coreapi/authorization/setEducationCheck.rwh");
        HttpClient.getInstance().post(request, new ResponseCallback<EducationModel>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                hideLoading();
                // Failure is tracked under the same event and key as the outcomes below, with its
                // own value.
                HashMap<String, String> map = new HashMap<>();
                map.put("is_py_api_chsi_submit_success", "失败");
                trackEvent("chsi_auth_page", map);
            }

            @Override
            public void onSuccess(EducationModel model, boolean success) {
                hideLoading();
                // Status 0 is tracked as not found and keeps the form open, with the dialog
                // offering the external verification URL; any other status is tracked and advances
                // to the next stage.
                if (model.status == 0) {
                    //显示对话框
                    showConfirmDialog(model.msg);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("is_py_api_chsi_submit_success", "未查得");
                    trackEvent("chsi_auth_page", map);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    // Tracks the chosen degree's code rather than its label.
                    map.put("is_py_api_chsi_submit_success", degreeCode);
                    trackEvent("chsi_auth_page", map);
                    //进入下一步
                    RouteDispathActivity.navigate(SchoolRollActivity.this, model.nextStage);
                    // finish after navigate takes this form off the back stack.
                    finish();
                }
            }
        });
    }

    /**
     * 显示提示框，可跳转学信网认证
     */
    private void showConfirmDialog(final String msg) {
        // No dialog for an empty message, so a status 0 reply without msg leaves the user on the
        // form with only the tracking event sent.
        if (TextUtils.isEmpty(msg))
            return;
        new SweetAlertDialog(this)
                .setCancelText("取消")
                .setConfirmText("学信网认证")
                .setContentText(msg)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Same exit as the gotoSchool3 click: open the URL, close this screen, play the
                // slide transition.
                sDialog.dismissWithAnimation();
                RouteDispathActivity.navigate(SchoolRollActivity.this, viewModel.url);
                finish();
                overridePendingTransition(com.renvalor.frame.R.anim.slide_right_in,
                        com.renvalor.frame.R.anim.slide_left_out);
            }
        }).show();
    }
}
