/*
 * Shows the trust-score page. initData inflates and binds the layout and hooks one inflate
 * listener onto four ViewStubs, one per status. refresh fetches the score, swaps in the new data
 * and, by status, inflates the matching stub once, fills its gauge and hides the other three.
 * Views and the gauge reference persist across refreshes, and onClick reads the latest data for
 * its navigation target.
 */
package com.renvalor.module.task.trust;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.route.Router;
import com.renvalor.module.task.R;
import com.renvalor.module.task.databinding.ActivityTrustScoresBinding;

public class TrustScoresActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Points at the gauge inside whichever status view was shown last; reassigned on each
     * response.
     */
    ProgressPanelView progressPanel;
    TrustScoreModel model = new TrustScoreModel();
    /**
     * Score parsed from the last response; 0 before any.
     */
    int trustScore = 0;

    /**
     * Each stays null until its status first arrives; afterwards the view stays in the hierarchy
     * and only its visibility changes.
     */
    View trustScoreView, defaultView, noProductView, retryView;

    ActivityTrustScoresBinding binding;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Inflated without a parent so the same root view can go to setContentView and then to
        // DataBindingUtil.bind.
        View view = getLayoutInflater().inflate(R.layout.activity_trust_scores, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        // Runs when any stub inflates: the new views get the model, and notifyChange pushes
        // whatever data it holds at that moment.
        ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                binding.setTrustscore(model);
                model.notifyChange();
            }
        };
        binding.vsMineTrustScore.setOnInflateListener(inflateListener);
        binding.vsMineTrustScoreDefault.setOnInflateListener(inflateListener);
        binding.vsMineTrustScoreNoProduct.setOnInflateListener(inflateListener);
        binding.vsMineTrustScoreRetry.setOnInflateListener(inflateListener);
        switchState(0);
    }

    @Override
    public final void refresh() {
        super.refresh();
        ApiRequest request = new ApiRequest();
        request.setPath("/member/trustInfo");
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<TrustScoreModel.Data>() {
            @Override
            public void onResponse(TrustScoreModel.Data result) {
                switchState(1);
                model.data = result;
                // views inflated by an earlier refresh show the new data too
                model.notifyChange();
                // Integer.valueOf needs plain integer text: "650" parses, while "650.5" or null
                // throws NumberFormatException inside the callback.
                trustScore = Integer.valueOf(model.data.trust_scores);
                // Codes 1 to 4 each own one stub; any other status inflates, shows and hides
                // nothing, so the previous view stays as it was.
                switch (model.data.status) {
                    case 3:
                        // The panel shows the score of each refresh.
                        if (retryView == null) {
                            // A ViewStub inflates only once, so the result is kept and reused;
                            // inflating fires the listener that binds the model.
                            retryView = binding.vsMineTrustScoreRetry.getViewStub().inflate();
                        }
                        progressPanel = (ProgressPanelView) retryView.findViewById(R.id.trust_scores_ppv);
                        // Text goes in before setProgress, whose redraw shows it; a score of 650
                        // gives "650°", the 600-and-up label and a 175.5 degree ring.
                        progressPanel.setInnerViewValue(trustScore + "°", getLevelText(trustScore));
                        progressPanel.setProgress(trustScore);
                        retryView.setVisibility(View.VISIBLE);
                        if (defaultView != null) {
                            defaultView.setVisibility(View.GONE);
                        }
                        if (noProductView != null) {
                            noProductView.setVisibility(View.GONE);
                        }
                        if (trustScoreView != null) {
                            trustScoreView.setVisibility(View.GONE);
                        }
                        break;

                    // Same steps as status 3 with the default stub; each branch shows its own view
                    // and hides the other three, so only one status view is visible.
                    case 2:
                        if (defaultView == null) {
                            defaultView = binding.vsMineTrustScoreDefault.getViewStub().inflate();
                        }
                        progressPanel = (ProgressPanelView) defaultView.findViewById(R.id.trust_scores_ppv);
                        progressPanel.setInnerViewValue(trustScore + "°", getLevelText(trustScore));
                        progressPanel.setProgress(trustScore);
                        defaultView.setVisibility(View.VISIBLE);
                        if (trustScoreView != null) {
                            trustScoreView.setVisibility(View.GONE);
                        }
                        if (noProductView != null) {
                            noProductView.setVisibility(View.GONE);
                        }
                        if (retryView != null) {
                            retryView.setVisibility(View.GONE);
                        }
                        break;

                    case 4:
                        if (noProductView == null) {
                            noProductView = binding.vsMineTrustScoreNoProduct.getViewStub().inflate();
                        }
                        progressPanel = (ProgressPanelView) noProductView.findViewById(R.id.trust_scores_ppv);
                        progressPanel.setInnerViewValue(trustScore + "°", getLevelText(trustScore));
                        progressPanel.setProgress(trustScore);
                        noProductView.setVisibility(View.VISIBLE);
                        if (defaultView != null) {
                            defaultView.setVisibility(View.GONE);
                        }
                        if (trustScoreView != null) {
                            trustScoreView.setVisibility(View.GONE);
                        }
                        if (retryView != null) {
                            retryView.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (trustScoreView == null) {
                            trustScoreView = binding.vsMineTrustScore.getViewStub().inflate();
                        }
                        progressPanel = (ProgressPanelView) trustScoreView.findViewById(R.id.trust_scores_ppv);
                        progressPanel.setInnerViewValue(trustScore + "°", getLevelText(trustScore));
                        progressPanel.setProgress(trustScore);
                        trustScoreView.setVisibility(View.VISIBLE);
                        if (defaultView != null) {
                            defaultView.setVisibility(View.GONE);
                        }
                        if (noProductView != null) {
                            noProductView.setVisibility(View.GONE);
                        }
                        if (retryView != null) {
                            retryView.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                switchState(3);
            }
        });
    }

    /**
     * Checks thresholds from the top down, so a score gets the label of the highest bound it
     * reaches: 299 lands in the 200 band, and anything below 100, negatives included, gets the
     * last label.
     */
    private static String getLevelText(int trustScore) {
        String level = "";
        if (trustScore >= 800) {
            level = "绝对靠谱";
        } else if (trustScore >= 600) {
            level = "极为靠谱";
        } else if (trustScore >= 400) {
            level = "非常靠谱";
        } else if (trustScore >= 300) {
            level = "比较靠谱";
        } else if (trustScore >= 200) {
            level = "一般靠谱";
        } else if (trustScore >= 100) {
            level = "有点靠谱";
        } else {
            level = "不靠谱";
        }
        return level;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // next_step comes from the latest response, or the "--" default if none has arrived yet.
        if (v.getId() == R.id.btn_raise_trust_scores) {
            Router.openUrl(this, model.data.next_step);
        } else if (v.getId() == R.id.trust_scores_tip_tv) {
            // Starts BrowserActivity on the configured base URL plus a fixed path.
            startActivity(BrowserActivity.newIntent(this, AppConfig.getInstance().getBaseUrl() + "/member/trustIntroduction"));
        }
    }
}
