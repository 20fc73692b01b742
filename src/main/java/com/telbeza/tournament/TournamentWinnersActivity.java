/*
 * Winners screen. onCreate binds an empty results list to an EntryAdapter, sends item clicks to
 * WinnerClickListener and applies the bottom margin. It then starts WinnersLoadTask with the
 * tournament as its argument.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class TournamentWinnersActivity extends TournamentParentActivity {
	public static TournamentWinnersActivity instance = null;
	ArrayList results = null;
	EntryAdapter adapter;
	ListView listView;
	
	@Override 
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_tournament_listviewactivity);
		return builder;
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
	   super.onCreate(savedInstanceState);
	   
	   // Set before readExtras and the task start, so code that goes through instance finds this
	   // activity.
	   instance = this;
	   
	   readExtras();

	   setActionBarTitle(getString(R.string.winners));
	   
	   results = new ArrayList();
	   adapter = new EntryAdapter(this, 0, results);
	   
	   listView = (ListView) findViewById(R.id.ListView);
	   listView.setAdapter(adapter);

	   listView.setOnItemClickListener(new WinnerClickListener(this));
	   
	   ViewGroup.MarginLayoutParams marginlayoutParams = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
       marginlayoutParams.bottomMargin = peekSize;
	   listView.setLayoutParams(marginlayoutParams);	  
	   
	   // Started last, once the adapter and list it will fill are ready. The tournament read by
	   // readExtras is its only argument.
	   WinnersLoadTask task = new WinnersLoadTask(this, null);
 	  task.execute(tournament);
	}
	
	@Override 
	public void onResume() {
		super.onResume();
	}
	
}
