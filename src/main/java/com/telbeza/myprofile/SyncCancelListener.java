/*
 * Handles "not now" in the favourites sync dialog: it opens home and, unlike the never choice,
 * writes nothing to the preferences.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SyncCancelListener implements OnClickListener
{
	final FavSyncDialogFragment dialog;
	
	SyncCancelListener(FavSyncDialogFragment dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface p_dialog, int which) {
		Session.openHome(dialog.activity.loginActivity);
	}
}
