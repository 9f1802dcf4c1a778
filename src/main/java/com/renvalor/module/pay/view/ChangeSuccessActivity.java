package com.renvalor.module.pay.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.module.pay.R;

public class ChangeSuccessActivity extends TitleActivity {

    /**
     * Create an Intent used to jump to ChangeSuccessActivity
     * @param context The Context in which it came from
     * @return An Intent used to jump to ChangeSuccessActivity
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ChangeSuccessActivity.class);
    }

    @Override public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_change_success);
        // With the action bar hidden, the done button below is the page's own way out.
        hideActionBar();

        findViewById(R.id.change_card_done_tv).setOnClickListener(new View.OnClickListener() {
            @Override @Instrumented public final void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Finishing returns to whatever screen started this one.
                finish();
            }
        });
    }
}
