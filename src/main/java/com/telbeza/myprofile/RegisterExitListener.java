package com.telbeza.myprofile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Dialog button handler that finishes the registration in the profile manager, then closes the
 * registration screen.
 */
class RegisterExitListener implements OnClickListener
{
	final RegisterActivity registerActivity;
	
	RegisterExitListener(RegisterActivity activity)
	{
		this.registerActivity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		registerActivity.profileManager.finishRegistration(registerActivity.registration);
		registerActivity.finish();
	}
}
