/*
 * Lists a player's rankings that are passed in the "rankingArray" extra, with the player shown in
 * the title and the header view. Nothing is fetched here: the list contains only what the extra
 * carried, and it is empty if the extra is absent or unreadable. Item taps go to
 * RankingItemClickListener.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.widget.ListView;

import base.core.drawer.LayoutBuilder;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.parentActivity;

import java.util.ArrayList;

public class PlayerProfileMultipleRankActivity extends parentActivity {
	public static PlayerProfileMultipleRankActivity instance = null;
	private EntryAdapter adapter;
	private playerHeaderView headerView;
	private ArrayList rankings;
	private ListView rankListView;
	
	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder headerContainer = super.createLayoutBuilder();
		headerContainer.setContentLayout(R.layout.activity_player_profile_rankings);
		return headerContainer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		instance = this;
		readExtras();
		setActionBarTitle(instance.getString(R.string.rankings) + ": " + player.getName());
		headerView = (playerHeaderView) findViewById(R.id.window_player_header);
		headerView.setPlayer(player);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			try {
				// If the extra is missing, or reading or casting it fails, an empty list is used instead.
				rankings = (ArrayList) extras.getSerializable("rankingArray");
			}
			catch(Exception ex) {
				ex.printStackTrace();
				rankings = new ArrayList();
			}
		}
		// Covers both an intent with no extras at all and one without the "rankingArray" key, so
		// the adapter is never given null.
		if(rankings == null) {
			rankings = new ArrayList();
		}
		
		// The adapter gets a shallow copy, so later changes to the rankings field do not affect
		// the displayed list.
		adapter = new EntryAdapter(this, 0, new ArrayList(rankings));
		rankListView = (ListView) findViewById(R.id.rankListView);
		rankListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		rankListView.setOnItemClickListener(new RankingItemClickListener(this));
	}

	@Override
	public void onResume(){
		super.onResume();
	}
}
