/*
 * Shows the matches of a single player. onCreate gets the player through readExtras and puts the
 * player's name in the title and the header view. It then attaches the item click listener and
 * starts ProfileMatchesTask with a one-element array holding that player.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.widget.ListView;

import base.core.drawer.LayoutBuilder;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

public class PlayerProfileMatchesActivity extends parentActivity {
	public static PlayerProfileMatchesActivity instance = null;
	private playerHeaderView headerView;
	ListView matchListView;	

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder headerContainer = super.createLayoutBuilder();
		headerContainer.setContentLayout(R.layout.activity_player_profile_matches);
		return headerContainer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		instance = this;
		readExtras();
		// readExtras must run first, since player is dereferenced here for its name.
		setActionBarTitle(instance.getString(R.string.matches)  + ": " +  player.getName());
		headerView = (playerHeaderView) findViewById(R.id.window_player_header);
		headerView.setPlayer(player);

		matchListView = (ListView) findViewById(R.id.matchListView);	
		matchListView.setOnItemClickListener(new ProfileMatchClickListener(this));

		new ProfileMatchesTask(this, null).execute(new Player[]{player});
	}

	@Override
	public void onResume(){
		super.onResume();
	}
}
