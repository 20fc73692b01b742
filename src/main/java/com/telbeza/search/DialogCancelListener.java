/*
 * Dialog button handler that leaves search mode. It takes the tournament list out of search mode
 * and unchecks the advanced toggle before cancelling the dialog.
 */
package com.telbeza.search;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	
	final SearchTournamentsActivity activity;
	
	DialogCancelListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.tournamentList.setSearchMode(false);
		activity.advancedToggle.setChecked(false);
		dialog.cancel();
	}
}
