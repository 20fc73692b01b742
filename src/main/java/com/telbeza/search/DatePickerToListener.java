/*
 * Opens a new DatePickerFragment for each click under the tag "datePickerTo". Apart from that tag
 * it is the same as the "from" listener.
 */
package com.telbeza.search;

import android.view.View;

class DatePickerToListener implements View.OnClickListener {

	final SearchTournamentsActivity activity;
	
	DatePickerToListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(activity.getSupportFragmentManager(), "datePickerTo");
    }
}
