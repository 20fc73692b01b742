package com.telbeza.myprofile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Dialog button handler that closes the registration screen without saving.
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

		registerActivity.finish();
	}
}
