/*
 * Shows the authentication items fetched from the server and lets the user continue once every
 * required item is done. loadData fetches the list into trustScoreOutput and the adapter.
 * updateNextButton then enables next only when each item of type 1 has status 3, and
 * onScoresComplete records a tracking event and opens the stored next stage.
 */
package com.renvalor.conch.loan;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvalor.conch.loan.event.CloseEvent;
import com.renvalor.conch.loan.model.TrustScoreOutput;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.R;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  更多认证
 */
@Before(value = AuthInterceptor.class)
@Route(path = "/trust/score")
public class MoreAuthenticationActivity extends BaseAuthListActivity {

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance that is already at the top of the task instead
     * of stacking a second one.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MoreAuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void loadData() {
        loadAuthList();
    }

    public void loadAuthList() {
        showLoading();
        final ApiRequest request = new ApiRequest();
        // Caching is enabled, but onSuccess ignores fromCache, so cached and fresh replies update
        // the screen the same way.
        request.setCacheEnabled(true);
        request.setPath("/coreapi/loanProcess/getAuthList.rwh");

        HttpClient.getInstance().send(request, new ResponseCallback<TrustScoreOutput>() {
            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
                hideLoading();
                // On failure, a list loaded earlier keeps the button state it had; with no list
                // loaded, the button is disabled.
                updateNextButton();
            }

            @Override
            public void onSuccess(TrustScoreOutput model, boolean fromCache) {
                hideLoading();
                trustScoreOutput = model;
                scoresAdapter.setData(trustScoreOutput.list);
                updateNextButton();
            }
        });
    }

    private void updateNextButton() {
        // Example: items (type 1, status 3) and (type 2, status 0) enable next, while (type 1,
        // status 2) disables it. An empty list also enables it, because the loop never clears
        // allComplete.
        if (trustScoreOutput == null || trustScoreOutput.list == null) {
            findViewById(R.id.next).setEnabled(false);
        } else {
            boolean allComplete = true;
            for (TrustScoreOutput.ListItem item : trustScoreOutput.list) {
                if (item.type == 1 && item.status != 3) {
                    allComplete = false;
                    break;
                }
            }
            findViewById(R.id.next).setEnabled(allComplete);
        }
    }


    @Override
    protected void onScoresComplete() {
        // With no list loaded there is no next stage, so only a toast is shown.
        if (trustScoreOutput == null) {
            showToast("");
        } else {
            // 更多认证下一步
            HashMap<String, String> map = new HashMap<>();
            map.put("more_auth_next_button_click", "");
            trackEvent("more_auth_page", map);

            // The next stage is one of the app's own routes (e.g. the quota result), which the
            // frame Router opens; ARouter knows none of them.
            openNextStep(trustScoreOutput.nextStage);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.auth_more;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(CloseEvent event) {
        finish();
    }

}
