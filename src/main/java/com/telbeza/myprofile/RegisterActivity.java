/*
 * Sign-up page in an in-app web view that reacts to deep-link actions. Any action message is shown
 * as a toast, and closeWebview asks for confirmation before leaving. vmCreateAccount_Save sends
 * the user to login and closes this screen.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.telbeza.common.ActionLink;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.VisualInAppWebviewActivity;

public class RegisterActivity extends VisualInAppWebviewActivity
{	
	@Override
	public boolean onWebLinkSelected(ActionLink action)
	{
		if(action!=null && !TextUtils.isEmpty(action.message))
		{
			showToast(action.message);
		}
		
		//Verificar la accion del deeplink
		//------------------------------------------
		if(action!=null && !TextUtils.isEmpty(action.command))
		{
			// Returning true marks the link as handled; the yes button's RegisterExitListener does
			// the leaving, while no only dismisses the dialog.
			if(action.command.equalsIgnoreCase("closeWebview"))
			{
				new AlertDialog.Builder(this)
				.setTitle(getString(R.string.cancel))
				.setMessage(getString(R.string.confirmCancelNotSaved))
				.setPositiveButton(getString(R.string.yes), new RegisterExitListener(this))
				.setNegativeButton(getString(R.string.no), null)
				.show();
				
				return(true);
			}
			else if(action.command.equalsIgnoreCase("vmCreateAccount_Save"))
			{
				//Volver a la página del login
				Session.requestLogin(this.hostActivity);
				
				// After finish, the method still falls through and returns false.
				finish();
			}
		}

		return(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
				
		//Poner como título de la actividad "Registro"
		setActionBarTitle(getString(R.string.signup));
	}
	
	
}
