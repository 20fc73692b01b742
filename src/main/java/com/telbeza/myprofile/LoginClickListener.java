/*
 * Click handler that asks the login activity to show its signup redirect dialog and does nothing
 * else.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.view.View.OnClickListener;

class LoginClickListener implements OnClickListener
{
	final LoginActivity loginActivity;
	
	LoginClickListener(LoginActivity activity)
	{
		this.loginActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		loginActivity.showSignupRedirectDialog();
	}
}
