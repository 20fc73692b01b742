package com.telbeza.myprofile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.telbeza.sportapp.SharedPreferencesAdapter;

/**
 * "Never" choice in the sync dialog. It clears the preferences store opened with 101, then opens
 * home.
 */
class SyncNeverListener implements OnClickListener
{
	final FavSyncDialogFragment dialog;
	
	SyncNeverListener(FavSyncDialogFragment dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface p_dialog, int which) {
        
		// The login activity serves as the context for the preferences store.
		SharedPreferencesAdapter sharedPreferencesAdapter = new SharedPreferencesAdapter(dialog.activity.loginActivity, 101);
		sharedPreferencesAdapter.clear2();

		// after the decision was made continue to the home activity
		dialog.activity.profileManager.openHome(dialog.activity.loginActivity);
	}
}
