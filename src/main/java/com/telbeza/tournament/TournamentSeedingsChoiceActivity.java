/*
 * Lets the user pick an event whose seedings to view. onCreate keeps only those of the
 * tournament's events whose seeding count is above zero, in tournament order. It binds them to a
 * SeedingsAdapter and hands clicks to SeedingsChoiceClickListener. When no event qualifies, the
 * noresults view is shown and the list is removed from the layout.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.nbb.R;
import base.core.drawer.LayoutBuilder;
import com.telbeza.tournament.structure.TournamentEvent;

import java.util.ArrayList;

public class TournamentSeedingsChoiceActivity extends TournamentParentActivity {
	private ListView listView;
	/**
	 * Holds TournamentEvent objects and backs the adapter. It is public, and the click listener
	 * gets this activity.
	 */
	public ArrayList seedings;
	private SeedingsAdapter adapter;
	
	@Override 
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_tournament_listviewactivity);
		return builder;
	}
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();
    	setActionBarTitle(getString(R.string.seedings));
    	
    	// only events that have seedings are offered
    	seedings = new ArrayList();
    	// A null events list leaves seedings empty, which leads to the noresults branch below.
    	if (tournament.getEvents() != null){
			for (int i = 0; i < tournament.getEvents().size(); i++) {
				TournamentEvent evt = tournament.getEvents().get(i);
				// For events with 0, 3 and 1 seedings, only the second and third are offered.
				if(evt.getSeedingCount()>0){
					seedings.add(evt);
				}
			}
		}
    	  	 
		adapter = new SeedingsAdapter(this, this, seedings);
			   
		listView = (ListView) findViewById(R.id.ListView);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		  
		listView.setOnItemClickListener(new SeedingsChoiceClickListener(this));	

		if(seedings.size()==0){
			findViewById(R.id.noresults).setVisibility(View.VISIBLE);
			// GONE takes the list out of the layout instead of leaving empty space.
			listView.setVisibility(View.GONE);
		}
		ViewGroup.MarginLayoutParams marginlayoutParams = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
       marginlayoutParams.bottomMargin = peekSize;
	   listView.setLayoutParams(marginlayoutParams);
	    
    } 	 
	
	@Override public void onResume() {
		super.onResume();
	} 
}
