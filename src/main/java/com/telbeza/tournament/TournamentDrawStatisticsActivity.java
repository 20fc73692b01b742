/*
 * Shows the statistics of a tournament event. onCreate backs the list with an EntryAdapter over an
 * empty list, disables the event spinner and starts a StatisticsLoadTask. EventSelectedListener
 * handles spinner picks. updateItems swaps the adapter's rows for the statistics of the event it
 * is given.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.tournament.structure.TournamentEvent;

import base.core.drawer.LayoutBuilder;

/**
 *	Activity for tournament draw statistics
 */
public class TournamentDrawStatisticsActivity extends TournamentParentActivity {

    Spinner eventSpinner;

	TournamentDrawStatisticsActivity activity;
 
	private ListView listView;
	private EntryAdapter adapter;
	/**
	 * Raw list that backs the adapter; the adapter's clear and add calls change this list.
	 */
	private ArrayList items = null;   

    public TournamentDrawStatisticsActivity() {
    }
    
    /**
     * Replaces the rows with the statistics of event, in their stored order. A null or empty
     * statistics list leaves the current rows unchanged. The event itself must not be null.
     */
    public void updateItems(TournamentEvent event) {
        if(event.getStatistics() != null && event.getStatistics().size() > 0) {
	        adapter.notifyDataSetChanged();
	        adapter.clear();
	        for(int i=0;i<event.getStatistics().size();i++)
	        	adapter.add(event.getStatistics().get(i));
        }
    }

    @Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder layoutBuilder = super.createLayoutBuilder();
		layoutBuilder.setContentLayout(R.layout.activity_tournament_drawstatistics);
		return layoutBuilder;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        
        readExtras();
        
        setActionBarTitle(activity.getString(R.string.statistics));

        items = new ArrayList();
        // The adapter wraps items, so rows added through the adapter end up in that list.
        adapter = new EntryAdapter(this, 0, items);
	    listView = (ListView)findViewById(R.id.statisticsListView);    
	    listView.setAdapter(adapter); 
	          
        eventSpinner = (Spinner)findViewById(R.id.eventSpinner);   
        // The spinner starts disabled, and nothing in this class enables it again.
        eventSpinner.setEnabled(false);
        eventSpinner.setOnItemSelectedListener(new EventSelectedListener(this));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams(); 
        lp.bottomMargin = peekSize;       
        listView.setLayoutParams(lp);
        
        // Started last, once the adapter, spinner and margin are in place.
        new StatisticsLoadTask(this, null).execute(); 
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
