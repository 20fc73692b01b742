/*
 * Lists the tournament's events straight from tournament.getEvents(), with no loading step. Row
 * taps go to LeagueEventClickListener. readExtras must run before the adapter is built, because a
 * null tournament would fail at getEvents().
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;

import base.core.drawer.LayoutBuilder;

/**
 *	Activity for tournament events list
 */
public class TournamentEventsActivity extends TournamentParentActivity {

	private ListView listView;
	
	private EntryAdapter adapter; 

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder layoutBuilder = super.createLayoutBuilder();
		layoutBuilder.setContentLayout(R.layout.activity_tournament_listviewactivity);
		return layoutBuilder;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        readExtras();

        setActionBarTitle(getString(R.string.events));
        
        // The adapter is built on the tournament's own events list, so the rows are those events
        // in their stored order.
        adapter = new EntryAdapter(this, 0, tournament.getEvents());
	    listView = (ListView)findViewById(R.id.ListView);    
	    listView.setAdapter(adapter);	            
        // The same layout as the other event lists, but clicks go to LeagueEventClickListener.
        listView.setOnItemClickListener(new LeagueEventClickListener(this));
		
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams(); 
        // The bottom margin of peekSize keeps the end of the list that far above the bottom of its
        // parent.
        lp.bottomMargin = peekSize;       
        listView.setLayoutParams(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
