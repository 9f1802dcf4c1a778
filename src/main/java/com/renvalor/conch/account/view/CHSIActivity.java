/*
 * A screen where the user enters an account name and password for the chsi check, built on
 * TitleActivity. onCreate attaches an AccountPresenter whose callback is a ChsiCallback bound to
 * this activity, shows loading and asks AccountManager to fetch the account. ChsiCallback then
 * fills nameInput and reports the stored status. The submit button checks that both fields are
 * non-empty, shows loading and passes them to ChsiAccountApi.authenticateChsi. The presenter is
 * detached in onDestroy.
 */
package com.renvalor.conch.account.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.R;
import com.renvalor.conch.account.api.ChsiAccountApi;
import com.renvalor.conch.account.presenter.AccountCallback;
import com.renvalor.conch.account.presenter.AccountPresenter;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.MyCleanEditText;
import com.zenvaro.web.WebPageActivity;

public class CHSIActivity extends TitleActivity implements
		View.OnClickListener {
	private AccountCallback chsiCallback = new ChsiCallback(this);
	private ChsiAccountApi accountApi = new ChsiAccountApi();
	private AccountPresenter presenter = new AccountPresenter(chsiCallback);

	/**
	 * Package-private so ChsiCallback can fill it with the account's id number.
	 */
	MyCleanEditText nameInput;
	MyCleanEditText pwdInput;

	public CHSIActivity() {
		super("chsi");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chsi);
		nameInput = (MyCleanEditText) findViewById(R.id.name);
		pwdInput = (MyCleanEditText) findViewById(R.id.pwd);

		// After any edit, including ChsiCallback's setText, the cursor is moved to the end of the
		// text; any exception thrown while moving it is ignored.
		nameInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 光标移到末尾
				try {
					Selection.setSelection(s, s.length());
				} catch (Exception e) {
				}
			}
		});

		findViewById(R.id.submit).setOnClickListener(this);
		// Attach before fetchAccount so the loaded account reaches chsiCallback. The loading shown
		// next is hidden in ChsiCallback, when the account loads or fails to.
		presenter.attach();
		showLoading();
		AccountManager.getInstance().fetchAccount();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the attach in onCreate so the presenter stops delivering to chsiCallback once the
		// screen is gone.
		presenter.detach();
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.submit) {
			// Only an empty string is rejected; a name made only of spaces passes, since the text
			// is not trimmed.
			if (TextUtils.isEmpty(nameInput.getText().toString())) {
				ToastUtils.show("请输入帐号信息!");
				return;
			}
			String pwd = pwdInput.getText().toString();
			if (TextUtils.isEmpty(pwd)) {
				ToastUtils.show("请输入学信网帐号信息!");
				return;
			}
			// Loading is shown before the request; hiding it is left to the callbacks.
			showLoading();
			accountApi.authenticateChsi(nameInput.getText().toString(), pwd);
		} else if (i == R.id.CHS_nomeny_tx) {
			// Closes the page and plays the slide-left-in, slide-right-out pair of animations.
			finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
		} else if (i == R.id.CHS_to_register) {
			// Opens the registration page in WebPageActivity, with the slide-right-in,
			// slide-left-out animations as the transition.
			startActivity(WebPageActivity
					.newIntentWithMenus(this,
							"https://account.chsi.com.cn/account/registerprocess.action",
							"学信网注册"));
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_left_out);
		}
	}
}
