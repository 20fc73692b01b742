/*
 * Lists the entry events of a tournament. onCreate sets the static instance and reads the extras.
 * It attaches the noresults view as the list's empty view and an EntryEventClickListener for taps,
 * then starts an EntryEventsLoadTask. No adapter is set in this class.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.nbb.R;

import base.core.drawer.LayoutBuilder;

/**
 * Activity for tournament entry events list
 */
public class TournamentEntryEventActivity extends TournamentParentActivity {

	ListView listView;
	
    /**
     * Static handle to the most recently created instance, set first thing in onCreate.
     */
    public static TournamentEntryEventActivity instance;

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder layoutBuilder = super.createLayoutBuilder();
		layoutBuilder.setContentLayout(R.layout.activity_tournament_listviewactivity);
		return layoutBuilder;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        instance = this;
        
        readExtras();
        
        setActionBarTitle(getString(R.string.events));

	    listView = (ListView)findViewById(R.id.ListView);
        View emptyView = findViewById(R.id.noresults);
        // The noresults view is shown whenever the list has no adapter or the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new EntryEventClickListener(this));
		
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams(); 
        lp.bottomMargin = peekSize;       
        listView.setLayoutParams(lp);
        
        // Started last, after the list, empty view and margin are ready.
        new EntryEventsLoadTask(this, null).execute(); 
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
