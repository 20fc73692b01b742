/*
 * Forwards every click to the activity's btnClear_Click, so this button acts as a clear button.
 */
package com.telbeza.search;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	
	final SearchTournamentsActivity activity;
	
	RefreshClickListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.btnClear_Click(view);
	}
}
