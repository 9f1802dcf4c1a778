/*
 * Shows the static real-name layout with no behavior beyond the base activity; createIntent
 * supplies an explicit intent for launching it.
 */
package com.renvalor.conch.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.module.loan.R;

public class RealNameActivity extends LoanBaseActivity {

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setContentView(R.layout.loan_activity_realname);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RealNameActivity.class);
        return intent;
    }
}
