package com.telbeza.myprofile;

import com.telbeza.sportapp.SharedPreferencesAdapter;

/**
 * Runs after OK in the sync dialog, once the upload has ended. If the profile still wants a
 * favourites sync (the upload failed), the local favourites are marked as done the same way as for
 * "never", so the question does not come back; they stay on the device. Home opens either way.
 */
class DelayedSyncRunnable implements Runnable
{
	final SyncOkListener okListener;
	
	DelayedSyncRunnable(SyncOkListener okListener)
	{
		this.okListener = okListener;
	}
	
	@Override
	public void run() {

		// Check if synchronization was finished already
        if(Session.getProfile().shouldSyncFavourites()) {
			// still not yet synced
        	SharedPreferencesAdapter sharedPreferencesAdapter = new SharedPreferencesAdapter(okListener.dialog.activity.loginActivity, 101);
			sharedPreferencesAdapter.putInt(1, LoginProfile.FAVOURITE_SYNC_DONE);
        }
        
		Session.openHome(okListener.dialog.activity.loginActivity);
	}
}
