/*
 * Shows a seven-day sign-in screen: when the user is logged in, it loads their current streak,
 * coins and stage reward, and it lets them sign in with one button. Both the status request in
 * onCreate and the sign-in request in onClick refresh the same button, coin count and day circles.
 * Both pass their day count through updateDayViews. The fields signInResult and signInEntity
 * record which request has succeeded, and updateDayViews reads them to decide which toast to show,
 * if any. Each callback shows loading in onRequest and hides it in both onError and onSuccess.
 */
package com.renvalor.conch.ui.activity;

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
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.data.api.ApiConfig;
import com.renvalor.conch.network.ApiCallback;
import com.renvalor.conch.utils.ToastUtils;

/**
 * Handles its own clicks through onClick, which onCreate registers on the sign-in button only.
 */
public class SignInActivity extends TitleActivity implements View.OnClickListener{
    ImageView signInIcon;
    TextView ticketAmountText;
    TextView rewardDescText;
    LinearLayout remainingLayout;
    TextView remainingDaysText;
    TextView coinsText;
    TextView day1Text;
    TextView day2Text;
    TextView day3Text;
    TextView day4Text;
    TextView day5Text;
    TextView day6Text;
    TextView day7Text;
    LinearLayout headerLayout;
    Button signInButton;
    LinearLayout rulesLayout;
    
    /**
     * Set only when the status request succeeds; updateDayViews reads its reward amounts for the
     * completion toast, so it stays null when the user is not logged in or that request failed.
     */
    SignInResultEntity signInResult;
    /**
     * Set only after a successful sign-in; updateDayViews shows a toast only when this is
     * non-null, so the initial status load stays silent.
     */
    SignInEntity signInEntity;
    
    public SignInActivity() {
        super("sign_in", true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        signInIcon=(ImageView)findViewById(R.id.signin_icon);
        ticketAmountText=(TextView)findViewById(R.id.ticket_amount);
        rewardDescText=(TextView)findViewById(R.id.reward_desc);
        remainingLayout=(LinearLayout)findViewById(R.id.remaining_layout);
        remainingDaysText=(TextView)findViewById(R.id.remaining_days);
        coinsText=(TextView)findViewById(R.id.coins);
        day1Text=(TextView)findViewById(R.id.day1_text);
        day2Text=(TextView)findViewById(R.id.day2_text);
        day3Text=(TextView)findViewById(R.id.day3_text);
        day4Text=(TextView)findViewById(R.id.day4_text);
        day5Text=(TextView)findViewById(R.id.day5_text);
        day6Text=(TextView)findViewById(R.id.day6_text);
        day7Text=(TextView)findViewById(R.id.day7_text);
        headerLayout=(LinearLayout)findViewById(R.id.header_layout);
        signInButton=(Button)findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(this);
        rulesLayout=(LinearLayout)findViewById(R.id.rules_layout);
        setTitle(R.string.sign_in_title);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Cleared first because the loop below finds each new row by child index i, which matches
        // the freshly inflated row only when the layout starts empty.
        rulesLayout.removeAllViews();
        String[] rules = {"累计签到7天将获得1靠谱°和1元抵用券",
                "现金抵用券可用于支付跑腿费",
                "在法律允许的范围内最终解释权归示例科技所有"};
        // Runs once per rule string; the bound of 3 has to match the length of rules, or rules[i]
        // goes out of range.
        for (int i=0;i<3;i++) {
            // Each inflated row is expected to be a LinearLayout whose first child gets the number
            // and second child the rule text, e.g. row 0 shows "1 " beside the first rule.
            View view = inflater.inflate(R.layout.item_text_text, null);
            rulesLayout.addView(view);
            LinearLayout _linear=(LinearLayout)rulesLayout.getChildAt(i);
            TextView _left = (TextView)_linear.getChildAt(0);
            _left.setText((i+1)+" ");
            TextView _right = (TextView)_linear.getChildAt(1);
            _right.setText(rules[i]);
        }
        // With no login no request is sent, so the day circles, coins and button keep whatever the
        // layout defines.
        if (AccountManager.isLoggedIn())//已登录
            ApiConfig.getInstance().getSignInInfo(AccountManager.getToken())
                    .execute(new ApiCallback<SignInResultEntity>() {
                        @Override
                        protected void onError(String message, int code, String details) {
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(SignInResultEntity weChat) {
                            hideLoading();
                            signInResult=weChat;
                            signInButton.setText("已签到"+signInResult.getDays()+"天");
                            rewardDescText.setText("天就可以获得"+signInResult.getRewards().getStage_ticket_amount()+
                                    "元抵用券和"+signInResult.getRewards().getStage_trust_amount()+"靠谱°");
                            // Status 1 swaps the background and disables the button so the user
                            // cannot sign in again; any other value re-enables it.
                            if (signInResult.getStatus()==1) {//已领取
                                signInButton.setBackgroundResource(R.drawable.btn_done44);
                                signInButton.setEnabled(false);
                            } else {
                                signInButton.setBackgroundResource(R.drawable.btn_finish44);
                                signInButton.setEnabled(true);
                            }
                            ticketAmountText.setText(signInResult.getRewards().getStage_ticket_amount()
                                    +"元抵用券");
                            // No toast appears here unless a sign-in has already succeeded,
                            // because updateDayViews toasts only when signInEntity is set.
                            updateDayViews(signInResult.getDays());
                            coinsText.setText(""+signInResult.getCoins());
                            // The seventh circle shows the stage trust amount rather than a day
                            // label.
                            day7Text.setText(""+signInResult.getRewards().getStage_trust_amount());
                        }

                        @Override
                        public void onRequest() {
                            showLoading();
                        }
                    });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to VdsAgent before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.sign_in_button:
                // The response carries the updated coins, day count and status, which replace the
                // values shown by the status load in onCreate.
                ApiConfig.getInstance().signIn(AccountManager.getToken())
                        .execute(new ApiCallback<SignInEntity>() {
                            @Override
                            protected void onError(String message, int code, String details) {
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(SignInEntity signInResultEntity) {
                                hideLoading();
                                // Stored before updateDayViews runs so that call shows the success
                                // or reward toast.
                                signInEntity=signInResultEntity;
                                coinsText.setText(""+signInEntity.getCoins());
                                signInButton.setText("已签到"+signInEntity.getDays()+"天");
                                updateDayViews(signInEntity.getDays());
                                if (signInEntity.getStatus()==1) {//已领取
                                    signInButton.setBackgroundResource(R.drawable.btn_done44);
                                    signInButton.setEnabled(false);
                                } else {
                                    signInButton.setBackgroundResource(R.drawable.btn_finish44);
                                    signInButton.setEnabled(true);
                                }
                            }

                            @Override
                            public void onRequest() {
                                showLoading();
                            }
                        });
                break;
        }
    }

    /**
     * Updates the remaining-days counter and fills circles 1 through days. For example, days 3
     * shows "4" remaining and fills the first three circles, while days 7 hides the remaining row,
     * shows "0" and fills all seven. Circles above days are left as they were and are never reset.
     */
    private void updateDayViews(int days) {
        if (signInEntity!=null) {
            // The reward toast takes its amounts from signInResult, so when the status request
            // never succeeded it falls back to the plain success toast even on day 7.
            if ((7-days)==0 && signInResult!=null) {//累计满7天
                ToastUtils.show("恭喜你获得了"+signInResult.getRewards().getStage_ticket_amount()+
                        "元抵用券和"+signInResult.getRewards().getStage_trust_amount()+"靠谱°");
            } else {
                ToastUtils.show("签到成功！");
            }
        }
        if ((7-days)==0) {
            remainingLayout.setVisibility(View.GONE);
        }
        remainingDaysText.setText(""+(7-days));
        TextView view = new TextView(this);
        // Picks the circle view for each index 1 to 7; a null view, as from an id missing in the
        // layout, is skipped.
        for (int i=1;i<=7;i++) {
            switch (i) {
                case 1:
                    view = day1Text;
                    break;
                case 2:
                    view = day2Text;
                    break;
                case 3:
                    view = day3Text;
                    break;
                case 4:
                    view = day4Text;
                    break;
                case 5:
                    view = day5Text;
                    break;
                case 6:
                    view = day6Text;
                    break;
                case 7:
                    view = day7Text;
                    break;
            }
            if (view!=null) {
                if (i<=days) {
                    view.setBackgroundResource(R.drawable.circle_solid_color_primary);
                    view.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }
}
