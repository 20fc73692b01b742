/*
 * Teams screen for the tournament. onCreate fills an event spinner from the tournament's events
 * when there are any, and hands selections to EventSelectedListener. It binds an empty teams list
 * to an EntryAdapter whose item clicks go to TeamClickListener. onCreate itself loads no teams.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.tournament.events.EventSpinnerAdapter;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class TournamentTeamsActivity extends TournamentParentActivity {
	public static TournamentTeamsActivity instance = null;
	ArrayList teams = null;
	EntryAdapter adapter;
	ListView listView;
	
	@Override 
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_tournament_teams);
		return builder;
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
	   super.onCreate(savedInstanceState);
	   instance = this;
	   readExtras();
	   setActionBarTitle(getString(R.string.teams));	
	   
	   Spinner eventSpinner = (Spinner)findViewById(R.id.EventSpinner);
	   
	   // The spinner gets an adapter only when a tournament is present and its event list is not
	   // empty. The listener below is attached either way.
	   if(tournament!=null && !DateFormatter.isEmpty(tournament.getEvents())){
		   EventSpinnerAdapter eventAdapter = new EventSpinnerAdapter(this, tournament.getEvents());		    		
		   eventSpinner.setAdapter(eventAdapter);
	   }
	   eventSpinner.setOnItemSelectedListener(new EventSelectedListener(this));
	   
	   teams = new ArrayList();
	   // The adapter is built on this list object, which starts empty.
	   adapter = new EntryAdapter(this, 0, teams);
	      
	   listView = (ListView) findViewById(R.id.teamListView);
	   listView.setAdapter(adapter);
	   listView.setOnItemClickListener(new TeamClickListener(this));
	   
	   // The cast needs margin layout params from the list's parent, or it throws
	   // ClassCastException. The bottom margin becomes the inherited peekSize.
	   ViewGroup.MarginLayoutParams marginlayoutParams = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
       marginlayoutParams.bottomMargin = peekSize;
	   listView.setLayoutParams(marginlayoutParams);
	}
	
	@Override 
	public void onResume() {
		super.onResume();
	}
}
