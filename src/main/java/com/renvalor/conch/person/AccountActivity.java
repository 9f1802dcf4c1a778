/*
 * Shows the signed-in member's balance with thousands separators and offers two radio buttons that
 * open the recharge and withdraw screens. initData formats the balance taken from MemberSession
 * and registers this activity as the click listener for both buttons. onClick then picks the
 * target screen by view id.
 */
package com.renvalor.conch.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.util.ValidationUtils;
import com.renvalor.module.pay.view.RechargeActivity;
import com.renvalor.module.pay.view.WithdrawActivity;

public class AccountActivity extends TitleActivity implements View.OnClickListener {

    private RadioButton rechargeButton, withdrawButton;
    private TextView balanceText;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_account);

        balanceText = (TextView) findViewById(R.id.tv_account);

        // Insert thousands separators before the decimal point
        StringBuffer sb = new StringBuffer(ValidationUtils.formatMoney(MemberSession.getMember().balance_money));
        // Separators go in from right to left, starting three digits before the point, so each
        // insert leaves the positions still to be visited unshifted. For "1234567.89" the point is
        // at 7: a comma goes in at 4 ("1234,567.89"), then at 1 ("1,234,567.89"), and -2 ends the
        // loop. Because the loop needs index > 0, "123456.00" gets only one comma at 3 and none
        // before its first digit. Text without a point gives -4 and is left unchanged.
        int index = sb.indexOf(".") - 3;
        while (index > 0) {
            sb.insert(index, ",");
            index -= 3;
        }
        balanceText.setText(sb);

        rechargeButton = (RadioButton) findViewById(R.id.button_recharge);
        rechargeButton.setOnClickListener(this);

        withdrawButton = (RadioButton) findViewById(R.id.button_withdraw);
        withdrawButton.setOnClickListener(this);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, AccountActivity.class);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // Only the two buttons registered in initData reach this method, so any other id is
        // ignored.
        if (v.getId() == R.id.button_recharge) {
            startActivity(RechargeActivity.buildDefaultIntent(this));
        } else if (v.getId() == R.id.button_withdraw) {
            startActivity(WithdrawActivity.newIntent(this));
        }
    }
}
