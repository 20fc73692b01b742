package com.telbeza.myprofile;

import com.telbeza.sportapp.SharedPreferencesAdapter;

/**
 * Runs after OK in the sync dialog. If the profile still wants a favourites sync, the preferences
 * are cleared the same way as for "never". Home opens either way.
 */
class DelayedSyncRunnable implements Runnable
{
	final SyncOkListener outer;
	
	DelayedSyncRunnable(SyncOkListener oklistener)
	{
		this.outer = oklistener;
	}
	
	@Override
	public void run() {

		// Check if synchronization was finished already
        if(outer.dialog.activity.profileManager.getProfile().shouldSyncFavourites()) {
			// still not yet synced
        	SharedPreferencesAdapter sharedPreferencesAdapter = new SharedPreferencesAdapter(outer.dialog.activity.loginActivity, 101);
			sharedPreferencesAdapter.clear2();
        }
        
		outer.dialog.activity.profileManager.openHome(outer.dialog.activity.loginActivity);
	}
}
