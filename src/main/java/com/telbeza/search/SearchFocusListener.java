package com.telbeza.search;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
	
	final SearchTournamentsActivity activity;
	
	SearchFocusListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus activates the search panel. Losing focus leaves the panel as it is.
		if (hasFocus) {
			activity.searchPanel.setActive(true);
        }
	}
}
