/*
 * Sets up the seedings screen for a single event. onCreate reads the extras, titles the action bar
 * with the event name, wires item clicks, applies the bottom margin and then starts
 * SeedingsLoadTask. instance points at the live activity.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.nbb.R;
import base.core.drawer.LayoutBuilder;

/**
 * Shows the seedings of event; SeedingsLoadTask loads them asynchronously.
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
	   readExtras();
	   // Assigned after readExtras, so event and tournament are already in place when other code
	   // reads them through instance.
	   instance = this;
	   // event must come with the "event" extra, or getName throws NullPointerException.
	   setActionBarTitle(getString(R.string.seedings)+": "+event.getName());
	   Log.i("TournamentSeedingActivity","TournamentSeedingActivity");
	   
	   listView = (ListView) findViewById(R.id.seedingsListView);

	   listView.setOnItemClickListener(new SeedingClickListener(this));
	   
	   ViewGroup.MarginLayoutParams marginlayoutParams = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
       marginlayoutParams.bottomMargin = peekSize;
	   listView.setLayoutParams(marginlayoutParams);
	    
	   // Started last, once listView and its click listener exist.
	   new SeedingsLoadTask(this, null).execute( );
	}
	
	@Override public void onResume() {
		super.onResume();
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// A newer activity may already have replaced instance, so only this activity's own
		// reference is cleared.
		if (instance == this)
			instance = null;
	}
}
