/*
 * Login screen where the user enters an education-records site account and password. initView
 * injects the route extras, binds a view model to the layout, labels the button from sourceType
 * and shows repairReason when present. Tapping the button runs submit, which validates the view
 * model's name and pwd, then submitCredentials posts them. The request sends one analytics event
 * per outcome. A successful response closes the screen, routing to the server-chosen next stage if
 * a model came back. An AuthFinishEvent also closes it.
 */
package com.renvalor.conch.loan;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvalor.conch.loan.event.AuthFinishEvent;
import com.renvalor.conch.loan.model.EducationModel;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.ActivitySchoolRoll3Binding;
import com.renvalor.router.RouteDispathActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学信网登录页面
 */
@Before(AuthInterceptor.class)
@Route(path="/credit/xuexin2")
public class SchoolRollActivity3 extends LoanBaseActivity
{
    /**
     * 数据
     */
    private ActivitySchoolRoll3Binding binding;
    /**
     * Set as the binding's info variable; submit reads name and pwd from it.
     */
    private SchoolViewModel viewModel;


    /** 认证来源 */
    @Autowired(name = "sourceType")
    public String sourceType;

    /** 失败原因 */
    @Autowired(name = "repairReason")
    public String repairReason;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fills the @Autowired fields from the route's extras.
        ARouter.getInstance().inject(this);

        // Must exist before binding.setInfo below, or the layout is bound to null.
        this.viewModel = new SchoolViewModel(this);

        View rootView = this.getLayoutInflater().inflate(R.layout.activity_school_roll3, null);

        // bind attaches to the already inflated tree, so the setContentView calls below show the
        // same views the binding controls.
        this.binding = DataBindingUtil.bind(rootView);

        this.binding.setInfo(viewModel);

        // 根据跳转过来传递的来源参数设置按钮文字
        if(TextUtils.isEmpty(sourceType) || sourceType.equals("repair")){
            this.setContentView(rootView);
            // An empty or "repair" source gets the next-step label; any other value, e.g. "x",
            // takes the else branch and gets the submit label.
            this.binding.loanSchoolRollBtn2.setText(R.string.credit_school_roll_next);
        }else{
            this.setContentView(rootView);
            this.binding.loanSchoolRollBtn2.setText(R.string.credit_school_roll_submit);
        }

        /** 显示失败原因 */
        final TextView fialReason = (TextView) this.findViewById(R.id.repairReason);
        // findViewById finds the view only because setContentView ran in both branches above.
        if(!TextUtils.isEmpty(repairReason)){
            fialReason.setText(repairReason);
            fialReason.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so an absent reason takes no space.
            fialReason.setVisibility(View.GONE);
        }
    }

    /**
     * 接受全局事件通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(AuthFinishEvent event) {
        // Delivered on the main thread, so finish runs on the UI thread whichever thread posted
        // the event.
        this.finish();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);

        // Other view ids get only the base class handling called above.
        if(view.getId()== R.id.loan_school_roll_btn2){
            submit();
        }
    }

    /**
     * 提交前验证
     */
    public void submit()
    {
        // The account is checked first, so with both fields empty only the account prompt shows.
        // Either failed check returns before any request.
        if(TextUtils.isEmpty(this.viewModel.name)){
            this.showToast("请输入学信网帐号");
            return;
        }else if(TextUtils.isEmpty(this.viewModel.pwd)){
            this.showToast("请输入学信网密码");
            return;
        }

        this.submitCredentials(this.viewModel.name, this.viewModel.pwd);
    }

    /**
     * 提交账户密码
     * @param name
     * @param pwd
     */
    public void submitCredentials(String name, String pwd)
    {
        // Both callbacks hide this loader.
        this.showLoading();
        ApiRequest req = new ApiRequest();
        req.addParam("chsi_username", name);
        req.addParam("chsi_password", pwd);
        // source_type is sent only for a non-empty sourceType.
        if(!TextUtils.isEmpty(this.sourceType))
            req.addParam("source_type", sourceType);
        req.setPath("/coreapi/authorization/setEducation.rwh");

        HttpClient.getInstance().request(req, new ResponseCallback<EducationModel>()
        {
            @Override
            public void onError(ApiException ex) {//异常
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("is_jxl_spider_chsi_submit_success","爬虫失败");
                // On error the activity stays open; the failure is recorded only through the
                // analytics event.
                super.onError(ex);
                SchoolRollActivity3.this.hideLoading();
                SchoolRollActivity3.this.trackEvent("chsi_auth_page", hashMap);
            }

            @Override
            public void onSuccess(EducationModel output, boolean fromCache) {//加载完成
                SchoolRollActivity3.this.hideLoading();

                // A null model is tracked as success without a result and routes nowhere, but the
                // screen still closes below.
                if (null == output) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("is_jxl_spider_chsi_submit_success","爬虫成功但无结果");
                    SchoolRollActivity3.this.trackEvent("chsi_auth_page", hashMap);
                }else{
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("is_jxl_spider_chsi_submit_success","获取数据成功");
                    SchoolRollActivity3.this.trackEvent("chsi_auth_page", hashMap);
                    // nextStage decides which screen opens next.
                    RouteDispathActivity.navigate(SchoolRollActivity3.this, output.nextStage);
                }
                // Runs for both null and non-null output.
                finish();
            }
        });
    }

    /**
     * 跳转
     * @param context
     * @return
     */
    public static Intent createIntent(Context context)
    {
        // Carries no extras, so injection leaves sourceType and repairReason null: the button gets
        // the next-step label and the reason is hidden.
        return new Intent(context, SchoolRollActivity3.class);
    }



    /**
     * 账户密码和UI联动
     */
    public static class SchoolViewModel extends BaseObservable{

        SchoolRollActivity3 mActivity;

        /** 账户 */
        public String name;
        /** 密码 */
        public String pwd;

        public String schoolName;

        /**
         * name and pwd start null, so submit rejects them until they are set.
         */
        public SchoolViewModel(SchoolRollActivity3 activity)
        {
            mActivity = activity;

        }

    }
}
