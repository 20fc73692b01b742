/*
 * Forwards every click to the activity's btnClear_Click, the same handler the refresh listener
 * uses.
 */
package com.telbeza.search;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	
	final SearchTournamentsActivity activity;
	
	ResetClickListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.btnClear_Click(view);
	}
}
