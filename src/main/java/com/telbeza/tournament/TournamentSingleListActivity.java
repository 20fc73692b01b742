/*
 * Home screen that lists tournaments. onCreate titles the action bar, then wires list item clicks
 * to TournamentSingleListClickListener and the home button to SingleListHomeButtonListener. It
 * then starts TournamentSingleListLoadTask with a single false argument. reload restarts
 * LaunchActivity the same way TournamentSingleActivity does and finishes this activity.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.LaunchActivity;
import com.telbeza.sportapp.parentActivity;
import base.core.drawer.LayoutBuilder;

public class TournamentSingleListActivity extends parentActivity {
	Activity activity;
	ListView listView;
	private Button homeButton;
		
	@Override 
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_tournament_singletournamentlist);
		return builder;
	}
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		setActionBarTitle(getString(R.string.home));
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new TournamentSingleListClickListener(this));
		
		
		homeButton = (Button) findViewById(R.id.go2home);
		homeButton.setOnClickListener(new SingleListHomeButtonListener(this));
		
		
		// Started after listView and its listener are set, so the task's results have a list to
		// land in.
		TournamentSingleListLoadTask loadTask = new TournamentSingleListLoadTask(this, null);
		// The task gets its Boolean parameter as an explicit one-element array holding false.
		loadTask.execute(new Boolean [] {false});
		
	}
	
	@Override 
	public void onResume() {
		super.onResume();
	}
	
	public void reload (View view) {
		Intent launchActivity = new Intent(this, LaunchActivity.class);
		// These flags reuse and bring forward an existing LaunchActivity and clear everything
		// above it.
		launchActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(launchActivity);
		finish();
	} 
	
}
