/*
 * Daily sign-in screen. refresh fetches the current state from /activity/signinShow and fills the
 * counter, reward texts and button. Pressing the button posts to /activity/signin with the stored
 * coordinates and updates the same views from the reply. Both paths end in showSignInDays, which
 * marks the leading cells of a seven-day row and sets the remaining-days count. The two stored
 * responses are shared state: signInEntity decides whether showSignInDays shows a toast, and
 * signInResult supplies the reward amounts for it. Views are looked up in initData, so it must run
 * before refresh or any click.
 */
package com.renvalor.conch.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;

import okhttp3.Request;

public class SignInActivity extends TitleActivity implements View.OnClickListener {

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setContentView(R.layout.activity_signin);


        topImage = (ImageView) findViewById(R.id.sign_in_top_img);
        ticketAmountView = (TextView) findViewById(R.id.dijinquan_tx);
        tipView = (TextView) findViewById(R.id.tishi_tv);
        // Holds the remaining-days count and is hidden once seven days are reached.
        leaveDaysLayout = (LinearLayout) findViewById(R.id.sign_in_leave_days_ll);
        leaveDaysView = (TextView) findViewById(R.id.sign_in_leave_days);
        integralView = (TextView) findViewById(R.id.bt_sign_in_integral);
        dayOneView = (TextView) findViewById(R.id.sign_in_day_one);
        dayTwoView = (TextView) findViewById(R.id.sign_in_day_two);
        dayThreeView = (TextView) findViewById(R.id.sign_in_day_three);
        dayFourView = (TextView) findViewById(R.id.sign_in_day_four);
        dayFiveView = (TextView) findViewById(R.id.sign_in_day_five);
        daySixView = (TextView) findViewById(R.id.sign_in_day_six);
        daySevenView = (TextView) findViewById(R.id.sign_in_day_seven);
        daysLayout = (LinearLayout) findViewById(R.id.sign_in_day_ll);
        signInButton = (Button) findViewById(R.id.sign_in_bt);
        signInButton.setOnClickListener(this);
        ruleLayout = (LinearLayout) findViewById(R.id.sign_in_rule_ll);


        LayoutInflater inflater = LayoutInflater.from(activity);
        // Clearing the container first makes each child index i below exactly the row inflated in
        // this pass.
        ruleLayout.removeAllViews();
        String[] details = {"累计签到7天将获得1靠谱°和1元抵用券",
                "现金抵用券可用于支付跑腿费",
                "在法律允许的范围内最终解释权归示例应用所有"};
        for (int i = 0; i < 3; i++) {
            // Each rule row must have two TextView children: index 0 gets the number, for example
            // "1 ", and index 1 gets the rule text.
            View view = inflater.inflate(R.layout.item_actiondeitail_rute, null);
            ruleLayout.addView(view);
            LinearLayout layout = (LinearLayout) ruleLayout.getChildAt(i);
            ((TextView) layout.getChildAt(0)).setText((i + 1) + " ");
            ((TextView) layout.getChildAt(1)).setText(details[i]);
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
        ApiRequest request = new ApiRequest();
        request.setPath("/activity/signinShow");
        // Both requests go through enqueueLogged, and the loading indicator runs from onStarted
        // until onResponse or onError.
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<SignInResultEntity>() {
            @Override
            public void onStarted(Request hr) {
                super.onStarted(hr);
                showLoading();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onResponse(SignInResultEntity re) {
                hideLoading();
                // Stored so that a later successful sign-in can read the stage reward amounts for
                // its toast.
                signInResult = re;

                signInButton.setText("已签到" + signInResult.getDays() + "天");

                tipView.setText("天就可以获得" +
                        signInResult.getRewards().getStage_ticket_amount() + "元抵用券和" +
                        signInResult.getRewards().getStage_trust_amount() + "靠谱°");

                // Status 1 disables the button and gives it the grey unchecked background; any
                // other value re-enables it with the red selector.
                if (signInResult.getStatus() == 1) {
                    signInButton.setBackgroundResource(R.drawable.sign_in_uncheck_bg);
                    signInButton.setEnabled(false);
                } else {
                    signInButton.setBackgroundResource(R.drawable.button_red_selector);
                    signInButton.setEnabled(true);
                }

                ticketAmountView.setText(signInResult.getRewards().getStage_ticket_amount() +
                        "元抵用券");
                showSignInDays(signInResult.getDays());
                // Concatenating with an empty string passes text to setText, so the int is not
                // taken as a resource id.
                integralView.setText("" + signInResult.getCoins());
                // The seventh day cell shows the stage trust amount instead of a day label.
                daySevenView.setText("" + signInResult.getRewards().getStage_trust_amount());

            }
        });
    }

    ImageView topImage;
    TextView ticketAmountView;
    TextView tipView;
    LinearLayout leaveDaysLayout;
    TextView leaveDaysView;
    TextView integralView;
    TextView dayOneView;
    TextView dayTwoView;
    TextView dayThreeView;
    TextView dayFourView;
    TextView dayFiveView;
    TextView daySixView;
    TextView daySevenView;
    LinearLayout daysLayout;
    Button signInButton;
    LinearLayout ruleLayout;

    /**
     * Null until the sign-in button gets a response; once set, it switches showSignInDays into
     * toast mode.
     */
    private SignInEntity signInEntity;
    private SignInResultEntity signInResult;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.sign_in_bt:
                ApiRequest request = new ApiRequest();
                request.setPath("/activity/signin");
                // The coordinates are taken from AppConfig as they stand at click time and are
                // sent as double parameters.
                request.addDoubleParam("gis_lng", AppConfig.getInstance().getLongitude());
                request.addDoubleParam("gis_lat", AppConfig.getInstance().getLatitude());
                ApiClient.getInstance().enqueueLogged(request, new JsonCallback<SignInEntity>() {
                    @Override
                    public void onStarted(Request hr) {
                        super.onStarted(hr);
                        showLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(SignInEntity re) {
                        hideLoading();
                        signInEntity = re;

                        integralView.setText("" + signInEntity.getCoins());
                        signInButton.setText("已签到" + signInEntity.getDays() + "天");
                        // signInEntity is already set at this point, so showSignInDays shows a
                        // toast. It gives the stage reward message when days is 7 and signInResult
                        // is loaded, and a plain success message otherwise.
                        showSignInDays(signInEntity.getDays());

                        if (signInEntity.getStatus() == 1) {
                            signInButton.setBackgroundResource(R.drawable.sign_in_uncheck_bg);
                            signInButton.setEnabled(false);
                        } else {
                            signInButton.setBackgroundResource(R.drawable.button_red_selector);
                            signInButton.setEnabled(true);
                        }

                    }

                });
                break;
        }
    }

    //显示签到天数标记
    private void showSignInDays(int days) {
        // Once any sign-in response has been stored, every later call, including calls made from
        // refresh, goes through this toast branch.
        if (signInEntity != null) {
            if (7 - days == 0 && signInResult != null) {
                showToast("恭喜你获得了" +
                        signInResult.getRewards().getStage_ticket_amount() + "元抵用券和" +
                        signInResult.getRewards().getStage_trust_amount() + "靠谱°");
            } else {
                showToast("签到成功！");
            }
        }

        // With days at 7 the remaining-days row is hidden; with days at 3 it stays visible and
        // shows "4".
        if (7 - days == 0) {
            leaveDaysLayout.setVisibility(View.GONE);
        }
        leaveDaysView.setText((7 - days) + "");

        TextView textView = new TextView(SignInActivity.this);
        // Maps i to the matching day cell and colours cells 1 through days; for example, days 3
        // marks the first three cells. Cells past days keep their current look, and cells already
        // marked are never reset.
        for (int i = 1; i <= 7; i++) {
            switch (i) {
                case 1:
                    textView = dayOneView;
                    break;
                case 2:
                    textView = dayTwoView;
                    break;
                case 3:
                    textView = dayThreeView;
                    break;
                case 4:
                    textView = dayFourView;
                    break;
                case 5:
                    textView = dayFiveView;
                    break;
                case 6:
                    textView = daySixView;
                    break;
                case 7:
                    textView = daySevenView;
                    break;
            }
            if (textView != null && i <= days) {
                textView.setBackgroundResource(R.drawable.sigin_yellow_radius);
                textView.setTextColor(getResources().getColor(R.color.color_white));
            }
        }
    }
}
