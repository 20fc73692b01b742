/*
 * Clears the login-name field's hint while the field has focus and puts the loginname string
 * resource back as its hint when focus leaves.
 */
package com.telbeza.myprofile;

import android.view.View;

import com.telbeza.nbb.R;

class LoginNameFocusListener implements View.OnFocusChangeListener 
{
	//Referencia a la actividad padre
	final LoginActivity activity;

	LoginNameFocusListener(LoginActivity activity)
	{
		this.activity = activity;
	}	

	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{

		if(hasFocus)
		{
			activity.loginNameField.setHint("");
		}
		else
		{
			activity.loginNameField.setHint(R.string.loginname);
		}
	}

}
