/*
 * Shows a help alert on each click, built from the clicked view's context. The alert has a title,
 * the strict-date-search help text and one neutral OK button handled by DialogOkListener. The
 * activity given to the constructor is not stored.
 */
package com.telbeza.search;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.telbeza.nbb.R;

class HelpClickListener implements View.OnClickListener {
	
	HelpClickListener(SearchTournamentsActivity activity) {}
	
	@Override
    public void onClick(View v) {
    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(v.getContext());
    	alertDialog.setTitle(v.getContext().getString(R.string.help));
    	alertDialog.setMessage(v.getContext().getString(R.string.strictDateSearchHelp));
			
		alertDialog.setNeutralButton(v.getContext().getString(R.string.ok) + "", new DialogOkListener(this));
			
		alertDialog.show();
    }
}
