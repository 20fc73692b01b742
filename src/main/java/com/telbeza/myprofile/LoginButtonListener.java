package com.telbeza.myprofile;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Every click of the login button calls login with true.
 */
class LoginButtonListener implements OnClickListener
{
	final LoginActivity loginActivity;
	
	LoginButtonListener(LoginActivity activity)
	{
		this.loginActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		loginActivity.login(true);
	}
}
