/*
 * Hides the password field's hint while the field has focus and puts the password hint back once
 * focus leaves.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.telbeza.nbb.R;

class PasswordFocusListener implements OnFocusChangeListener
{
	final LoginActivity loginActivity;
	
	PasswordFocusListener(LoginActivity activity)
	{
		this.loginActivity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			loginActivity.passwordField.setHint("");
		}
		else {
			loginActivity.passwordField.setHint(R.string.password);
		}
		
	}
}
