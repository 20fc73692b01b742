/*
 * Forwards every click to the activity's btnFilter_Click and passes the clicked view along.
 */
package com.telbeza.search;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
	
	final SearchTournamentsActivity activity;
	
	FilterClickListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.btnFilter_Click(view);
	}
}
