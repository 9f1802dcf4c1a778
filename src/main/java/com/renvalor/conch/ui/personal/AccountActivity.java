/*
 * Shows the current account balance with thousands separators, plus two buttons that start the
 * recharge and withdraw screens. The account is loaded when the activity is constructed, and
 * onCreate only formats and displays it.
 */
package com.renvalor.conch.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.storage.Account;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.AmountFormatter;
import com.renvalor.conch.pay.view.RechargeActivity;
import com.renvalor.conch.pay.view.WithdrawActivity;

public class AccountActivity extends TitleActivity implements View.OnClickListener {

    private TextView balanceText;
    private Account account;

    private RadioButton rechargeButton;
    private RadioButton withdrawButton;

    public AccountActivity() {
        super("pesonal_left");
        // The account is loaded and cached in a field before onCreate runs, so the balance can be
        // read as soon as the layout is set.
        AccountManager.loadAccount();
        account = AccountManager.getAccount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        balanceText = (TextView) findViewById(R.id.balance_text);
        String balanceMoney = AmountFormatter.format(account.getBalanceMoney());

        // insert thousands separators before the decimal point
        StringBuffer strbf = new StringBuffer(balanceMoney);
        // Commas are inserted from the decimal point leftwards, every three digits, and each
        // insert shifts only the text to its right. For "1234567.89" the point is at 7, so commas
        // go in at 4 and then at 1, giving "1,234,567.89". The check insertPos > 0 stops a leading
        // comma: "123456.00" gets one at 3 and stops at 0. With no "." the index is -1 and no
        // comma is added.
        int rootPos = strbf.indexOf(".");
        int insertPos = rootPos - 3;
        while (insertPos > 0) {
            strbf.insert(insertPos, ",");
            insertPos -= 3;
        }
        balanceText.setText(strbf);

        rechargeButton = (RadioButton) findViewById(R.id.recharge_btn);
        rechargeButton.setOnClickListener(this);

        withdrawButton = (RadioButton) findViewById(R.id.withdraw_btn);
        withdrawButton.setOnClickListener(this);
    }

    public static Intent getAccountIntent(Context context) {
        return new Intent(context, AccountActivity.class);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.recharge_btn) {
            // Recharge opens with an empty intent from RechargeActivity, and withdraw uses
            // WithdrawActivity's start intent.
            startActivity(RechargeActivity.createEmptyIntent(this));
        } else if (v.getId() == R.id.withdraw_btn) {
            startActivity(WithdrawActivity.getStartIntent(this));
        }
    }
}
