package com.telbeza.myprofile;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Skip: continues to the home screen without logging in.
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
		Session.openHome(loginActivity);
	}
}
