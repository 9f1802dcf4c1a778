/*
 * Shows a confirmation screen with no action bar. Its done button launches the optional follow-up
 * intent stored under "tagIntent" by createIntentWithTag, then closes the screen.
 */
package com.renvalor.module.pay.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.module.pay.R;

public class SuccessActivity extends TitleActivity {

	@Override
	public final void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setContentView(R.layout.activity_success);
		hideActionBar();
		findViewById(R.id.change_card_done_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				Intent intent = getIntent().getParcelableExtra("tagIntent");
				if (intent != null) {
					startActivity(intent);
				}
				finish();
			}
		});
	}

    public static Intent createIntentWithTag(Context from, Intent tag) {
		Intent intent = new Intent(from, SuccessActivity.class);
		// A null tag is not stored, so the done button then only finishes the screen.
		if (tag != null)
			intent.putExtra("tagIntent", tag);
		return intent;
	}


}
