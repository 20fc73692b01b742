/*
 * Lists tournament locations. The adapter wraps the locations field and LocationClickListener
 * handles row taps. The noresults text view and the static instance are set, and a
 * LocationsLoadTask is started at the end of onCreate.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;

import base.core.drawer.LayoutBuilder;

/**
 *	Activity for locations list
 */
public class TournamentLocationsActivity extends TournamentParentActivity {

    ListView listView;

	/**
	 * Static handle to the most recently created instance, set at the start of onCreate.
	 */
	public static TournamentLocationsActivity instance;
	
	EntryAdapter adapter; 
	TextView emptyView;
	/**
	 * Starts null and is replaced by an empty list in onCreate, before the adapter wraps it.
	 */
	ArrayList locations = null;
	
    public TournamentLocationsActivity() {
    }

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

        setActionBarTitle(this.getString(R.string.locations));
       
        locations = new ArrayList();
        adapter = new EntryAdapter(this, 0, locations);
        
	    listView = (ListView) findViewById(R.id.ListView);            
	    listView.setAdapter(adapter);	    
	    
        // Looked up here but not attached to the list as its empty view.
        emptyView = (TextView)findViewById(R.id.noresults);
 
        // LocationClickListener serves as the row click listener.
        listView.setOnItemClickListener(new LocationClickListener(this));
		
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams(); 
        lp.bottomMargin = peekSize;       
        listView.setLayoutParams(lp);
        
    	// Started last, after the adapter and listener are in place.
    	new LocationsLoadTask(this, null).execute(); 
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
