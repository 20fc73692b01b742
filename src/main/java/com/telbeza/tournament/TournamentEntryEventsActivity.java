/*
 * Lists the events already held by the tournament from the extras, with no loading step. The
 * adapter is built directly on tournament.getEvents(), and EventsClickListener handles row taps.
 * readExtras must run first, because the adapter needs tournament to be set.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;

import base.core.drawer.LayoutBuilder;

/**
 * Activity for tournament events list
 */
public class TournamentEntryEventsActivity extends TournamentParentActivity {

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
        
        // tournament must not be null here. Its events list becomes the adapter's backing list and
        // is shown in its stored order.
        adapter = new EntryAdapter(this, 0, tournament.getEvents());
        
	    listView = (ListView)findViewById(R.id.ListView);    
	    listView.setAdapter(adapter);	            
        listView.setOnItemClickListener(new EventsClickListener(this));
		
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams(); 
        // The bottom margin of peekSize keeps the end of the list clear of the bottom by that
        // amount.
        lp.bottomMargin = peekSize;       
        listView.setLayoutParams(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
