package com.telbeza.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	final SearchTournamentsActivity activity;
	
	SearchEditorActionListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action searches, whatever the actionId; an enter key comes here on its down
        // and again on its up, and searches once, on the down. Returning true consumes it, so no
        // default handling follows.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.performSearch();
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
        }
        return true;
    }
}
