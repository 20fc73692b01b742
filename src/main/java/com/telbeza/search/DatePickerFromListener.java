/*
 * Opens a new DatePickerFragment on the activity's support fragment manager for each click, tagged
 * "datePickerFrom". This tag is the only difference from the "datePickerTo" listener.
 */
package com.telbeza.search;

import android.view.View;

class DatePickerFromListener implements View.OnClickListener {

	final SearchTournamentsActivity activity;
	
	DatePickerFromListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(activity.getSupportFragmentManager(), "datePickerFrom");
    }
}
