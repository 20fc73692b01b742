/*
 * On click, shows a cancelable, untitled dialog asking whether a link may open in the browser. Its
 * OK and Cancel buttons go to OpenLinkOkListener and OpenLinkCancelListener, each of which is
 * given this listener.
 */
package com.telbeza.myprofile;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.telbeza.nbb.R;

class OpenLinkConfirmListener implements View.OnClickListener 
{
	//Referencia a la activitad padre
	final LoginActivity activity;

	OpenLinkConfirmListener(LoginActivity activity)
	{
		this.activity = activity;
	}	

	@Override
	public void onClick(View v)
	{
		//Mostrar cuadro de confirmación
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.loginActivity);
		// The dialog is built on activity.loginActivity, not on the clicked view's context.
		alertDialog.setCancelable(true);
		alertDialog.setTitle("");
		alertDialog.setMessage(activity.loginActivity.getString(R.string.linkWillOpenInBrowserConfirm));
		
		alertDialog.setNeutralButton(activity.loginActivity.getString(R.string.ok),new OpenLinkOkListener(this));
		alertDialog.setNegativeButton(activity.loginActivity.getString(R.string.cancel),new OpenLinkCancelListener(this));

		
		alertDialog.show();
	}

}
