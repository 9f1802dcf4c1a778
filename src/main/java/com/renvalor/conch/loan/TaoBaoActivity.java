/*
 * Hands a library singleton a drawable, two colour resources, a number and then this activity with
 * a fixed code. It then waits in onActivityResult for a result whose request code matches a
 * library constant. Only a RESULT_OK result with code 0 leads to submitTaskId. That method posts
 * the returned task id with the optional source type. Every other path, and both network outcomes,
 * close the screen.
 */
package com.renvalor.conch.loan;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvalor.conch.loan.event.AuthFinishEvent;
import com.renvalor.conch.loan.model.ContactInfoModel;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.zenbedex.octopus.demoapp.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 淘宝登录
 */
@Route(path="/taobao/authentication")
public class TaoBaoActivity extends TitleActivity
{
    /** 认证来源 */
    @Autowired(name = "sourceType")
    public String sourceType;

    /**
     * 入口
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fills the @Autowired fields from the route's extras.
        ARouter.getInstance().inject(this);

        // The four resource and value calls come before the call that takes the activity.
        cn.fraudmetrix.octopus.aspirit.c.a.a().b(R.mipmap.tb_back);
        cn.fraudmetrix.octopus.aspirit.c.a.a().a(R.color.title_bg_color);
        cn.fraudmetrix.octopus.aspirit.c.a.a().c(R.color.color_white);
        cn.fraudmetrix.octopus.aspirit.c.a.a().d(18);
        cn.fraudmetrix.octopus.aspirit.c.a.a().a(this, "005003");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to this activity's own caller before any branch, so it reaches
        // them whether or not a task id is submitted.
        this.setResult(resultCode, data);
        // Anything but RESULT_OK, the matching request code and a result code of 0 closes the
        // screen with no request. For example, a result code of 2 takes the finish below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cn.fraudmetrix.octopus.aspirit.d.a.c) {
                if (data != null && data.hasExtra("octopus_result_code")) {
                    // The -1 default is not reached, since hasExtra was checked just above.
                    int code = data.getIntExtra("octopus_result_code", -1);
                    if (code == 0) {
                        String arg = data.getStringExtra("octopus_result_taskid");
                        // finish is left to the network callbacks.
                        this.submitTaskId(arg);
                    }else{
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 提交认证结果
     */
    private void submitTaskId(String param) {
        showLoading();
        ApiRequest req = new ApiRequest();
        req.addParam("taskID", param);
        // source_type is sent only for a non-empty sourceType.
        if(!TextUtils.isEmpty(this.sourceType))
            req.addParam("source_type", sourceType);
        req.setPath("/coreapi/authorization/setTaobao.rwh");
        HttpClient.getInstance().request(req, new ResponseCallback<ContactInfoModel>()
        {
            @Override
            public void onError(ApiException ex) {//异常
                super.onError(ex);
                hideLoading();
                // Both outcomes close the screen; the response body is not read.
                finish();
            }

            @Override
            public void onSuccess(ContactInfoModel contactInfoModel, boolean fromCache) {//加载完成
                hideLoading();
                finish();
            }
        });
    }

    /**
     * 接受全局事件通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(AuthFinishEvent event) {
        // Delivered on the main thread, so finish runs on the UI thread.
        this.finish();
    }
}
