package com.telbeza.myprofile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.telbeza.sportapp.SharedPreferencesAdapter;

/**
 * "Never" choice in the sync dialog. It marks the favourites store opened with 101 as done, so the
 * local favourites are not sent and the question does not come back, then opens home.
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
		sharedPreferencesAdapter.putInt(1, LoginProfile.FAVOURITE_SYNC_DONE);

		// after the decision was made continue to the home activity
		Session.openHome(dialog.activity.loginActivity);
	}
}
