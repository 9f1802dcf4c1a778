/*
 * Shows the account's trust score in a progress panel with a level label, and routes taps to the
 * ranking page, the improve-scores list and the introduction page. The score is read in onResume,
 * so it is refreshed each time the activity returns to the foreground. A logged-out user sees 0.
 */
package com.renvalor.conch.task.trust;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.view.LoginActivity;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.net.api.ApiConfig;
import com.renvalor.conch.ext.SimpleActivity;
import com.renvalor.conch.task.R$id;
import com.renvalor.conch.task.R$layout;
import com.renvalor.conch.widget.ProgressPanelView;
import com.zenvaro.web.WebPageActivity;

public class TrustScoresActivity extends TitleActivity implements View.OnClickListener {

    private ProgressPanelView progressPanel;

    public TrustScoresActivity() {
        super("trust_scores", false, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R$layout.activity_trustscores);

        progressPanel = (ProgressPanelView) findViewById(R$id.trust_scores_ppv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int trustScores = 0;
        if (AccountManager.isLoggedIn()) {
            AccountManager.getInstance();
            trustScores = AccountManager.getAccount().getTrustScores();
        }

        // Bounds are checked from the top down and the first one reached wins. For example, 450
        // gives 非常靠谱, 800 or more gives 绝对靠谱, and anything below 100, including the logged-out 0,
        // gives 不靠谱.
        String levelStr = trustScores >= 800 ? "绝对靠谱"
            : trustScores >= 600 ? "极为靠谱"
                : trustScores >= 400 ? "非常靠谱"
                    : trustScores >= 300 ? "比较靠谱"
                        : trustScores >= 200 ? "一般靠谱" : trustScores >= 100 ? "有点靠谱"
                            : "不靠谱";
        progressPanel.setInnerViewValue(trustScores + "°", levelStr);
        // The raw score is passed as the progress value without scaling.
        progressPanel.setProgress(trustScores);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the ranking page needs login. Its URL carries the member id as member_id.
        if (v.getId() == R$id.trust_ranking_ll) {
            if (AccountManager.isLoggedIn()) {
                startActivity(WebPageActivity.newIntentWithMenus(
                        context,
                        ApiConfig.BASE_URL + "/member/myTrust?member_id=" + AccountManager.getMemberId(),
                        ""));
            } else {
                startActivity(LoginActivity.newIntent(context));
            }
        } else if (v.getId() == R$id.trust_scores_ll) {
            // Opens ImproveScoresFragment by class name inside SimpleActivity, with the same title
            // ImproveScoresActivity sets.
            SimpleActivity.start(context, ImproveScoresFragment.class.getName(), "提升靠谱°", null);
        } else if (v.getId() == R$id.trust_scores_tip_tv) {
            startActivity(WebPageActivity.newIntentWithMenus(context, ApiConfig.BASE_URL + "/member/trustIntroduction", ""));
        }
    }
}
