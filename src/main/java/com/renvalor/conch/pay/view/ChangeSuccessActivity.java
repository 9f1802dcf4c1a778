/*
 * Shows the result screen after a bank card change, with the title bar set up and a single button
 * that closes the screen.
 */
package com.renvalor.conch.pay.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.core.TitleActivity;

public class ChangeSuccessActivity extends TitleActivity {

    /**
     * The intent carries no extras, because this screen reads none.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ChangeSuccessActivity.class);
        return intent;
    }

    public ChangeSuccessActivity() {
        super("更换银行卡", true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bank_card_success);
        initTitleBar();
        // The button only finishes this activity, so the user returns to whichever screen lies
        // below it in the task.
        findViewById(R.id.back_account_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }
}
