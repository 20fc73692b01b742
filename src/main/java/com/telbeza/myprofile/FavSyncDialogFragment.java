package com.telbeza.myprofile;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.telbeza.nbb.R;

	/**
	 * Asks after login whether to sync favourites. All three buttons are handled through the login
	 * activity held here, the one the dialog is shown in (also after the system re-creates it).
	 */
	public class FavSyncDialogFragment extends DialogFragment {

		LoginActivity activity;
		
		public FavSyncDialogFragment()
		{
		}
		
		public FavSyncDialogFragment(LoginActivity loginActivity)
		{
			this.activity = loginActivity;
		}
		
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        activity = (LoginActivity) getActivity();
	        // Use the Builder class for convenient dialog construction
	        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	        // OK goes to SyncOkListener, neutral to "never" and negative to "not now". Cancel and
	        // never both end by opening home.
	        builder.setMessage(R.string.syncfavourites)
	               .setPositiveButton(R.string.ok, new SyncOkListener(this))
	               .setNeutralButton(R.string.never, new SyncNeverListener(this))
	               .setNegativeButton(R.string.notnow, new SyncCancelListener(this));

	        // Create the AlertDialog object and return it
	        return builder.create();
	    }
	}
