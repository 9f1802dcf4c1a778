/*
 * Enables the register button only when the phone, password and SMS code fields each hold a
 * non-blank value after trimming, and disables it otherwise.
 */
package com.renvalor.conch.account.view;

import android.text.Editable;
import android.text.TextWatcher;

/*
 * 手机号、密码、验证码都已输入时才启用注册按钮
 */
final class RegisterTextWatcher implements TextWatcher {
	/**
	 * Reads the activity's package-private inputs and its register button directly.
	 */
	final RegisterActivity activity;

	RegisterTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	/**
	 * Re-checks all three fields whichever one changed; a field holding only spaces counts as
	 * empty because of the trim.
	 */
	@Override
	public final void afterTextChanged(Editable editable) {
		String phone = activity.phoneInput.getText().toString().trim();
		String pwd = activity.pwdInput.getText().toString().trim();
		String smsCode = activity.smsCodeInput.getText().toString().trim();
		if (!phone.isEmpty() && !pwd.isEmpty() && !smsCode.isEmpty()) {
			activity.registerButton.setEnabled(true);
		} else {
			activity.registerButton.setEnabled(false);
		}
	}


}
