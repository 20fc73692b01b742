/*
 * Lists the tournaments a player took part in. onCreate binds an EntryAdapter over an empty
 * tournaments list, shows the player in the title and the header view, and sets the no-results
 * text. It then starts ProfileTournamentsTask with the player. Unlike the other player screens,
 * instance here has package access rather than public.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.widget.ListView;

import base.core.drawer.LayoutBuilder;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.parentActivity;

import java.util.ArrayList;

public class PlayerProfileTournamentsActivity extends parentActivity {
	static PlayerProfileTournamentsActivity instance = null;
	EntryAdapter adapter;
	private playerHeaderView headerView;
	ListView tournamentListView;
	ArrayList tournaments = null;
	
	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder headerContainer = super.createLayoutBuilder();
		headerContainer.setContentLayout(R.layout.activity_player_profiletournaments);
		return headerContainer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		instance = this;
		readExtras();
		setActionBarTitle(player.getName());

		tournamentListView = (ListView) findViewById(R.id.tournamentListView);
		tournaments = new ArrayList();
		// The adapter wraps this same list object, so items added to tournaments appear in the
		// list once the adapter is notified.
		adapter = new EntryAdapter(instance, 0, tournaments);
		tournamentListView.setAdapter(adapter);

		headerView =  (playerHeaderView) findViewById(R.id.window_player_header);
		headerView.setPlayer(player);

		tournamentListView.setOnItemClickListener(new ProfileTournamentClickListener(this));

		// Set before the task starts, so the text is in place if the task finds nothing.
		setNoResultsText(instance.getString(R.string.notournamentsfound));	
		new ProfileTournamentsTask(this, null).execute(new Player[]{player});
	}

	@Override
	public void onResume(){
		super.onResume();
	}
}
