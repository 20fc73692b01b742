package com.telbeza.tournament;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.nbb.R;
import core.app.layout.LayoutBuilder;

/**
 * Shows the seedings of selectedEvent; SeedingsLoadTask loads them asynchronously.
 */
public class TournamentSeedingActivity extends TournamentParentActivity {
	public static TournamentSeedingActivity instance = null;
	ListView listView;
	boolean loaded = false;
	
	@Override 
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_tournament_seedings);
		return builder;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	   super.onCreate(savedInstanceState);
	   loadCurrentData();
	   instance = this;
	   // selectedEvent must be set by loadCurrentData, or getName throws NullPointerException.
	   setScreenTitle(getString(R.string.seedings)+": "+selectedEvent.getName());
	   Log.i("TournamentSeedingActivity","TournamentSeedingActivity");
	   
	   listView = (ListView) findViewById(R.id.seedingsListView);

	   listView.setOnItemClickListener(new SeedingClickListener(this));
	   
	   ViewGroup.MarginLayoutParams marginlayoutParams = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
       marginlayoutParams.bottomMargin = peekSize;
	   listView.setLayoutParams(marginlayoutParams);
	    
	   // Started last, so the list view and its click listener exist before any results arrive.
	   new SeedingsLoadTask(this, null).execute( );
	}
	
	@Override public void onResume() {
		super.onResume();
	}
}
