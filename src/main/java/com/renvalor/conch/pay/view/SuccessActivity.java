/*
 * Shows a success screen whose single button starts an optional follow-up intent supplied by the
 * caller and then closes the screen.
 */
package com.renvalor.conch.pay.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.core.TitleActivity;

public class SuccessActivity extends TitleActivity {

	/**
	 * The follow-up intent travels as a parcelable extra; with a null one nothing is stored and
	 * the button only finishes.
	 */
	public static Intent createIntent(Context context, Intent tagIntent) {
		Intent intent = new Intent(context, SuccessActivity.class);
		if (tagIntent != null) {
			intent.putExtra("tagIntent", tagIntent);
		}
		return intent;
	}

	public SuccessActivity() {
		super("我的银行卡", true, false, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bank_success);
		setupTitleBar();
		findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// The screen finishes whether or not a follow-up intent was found.
				Intent startIntent = (Intent) getIntent().getParcelableExtra("tagIntent");
				if (null != startIntent) {
					startActivity(startIntent);
				}
				finish();
			}
		});
	}
}
