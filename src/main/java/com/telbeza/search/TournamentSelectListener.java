/*
 * When a tournament row is chosen in an adapter view, its tournament is selected in the activity's
 * tournament list. Rows of any other type are ignored, and so is a selection being cleared.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import app.ui.items.TournamentItem;

class TournamentSelectListener implements AdapterView.OnItemSelectedListener {
	
	final SearchTournamentsActivity activity;
	
	TournamentSelectListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView parentView, View selectedItemView, int position, long id) {
		// The item is looked up from the adapter by position instead of from the selected view.
		Object rawTournamentItem = parentView.getAdapter().getItem(position);
        // The exact-class test means subclasses of TournamentItem and all other item types are
        // skipped.
        if (rawTournamentItem.getClass() == TournamentItem.class) {
        	TournamentItem tournamentItem = (TournamentItem)rawTournamentItem;
        	activity.tournamentList.selectTournament(tournamentItem.getTournament());
        }
	}
	
	@Override
	public void onNothingSelected(AdapterView parentView) {}
}
