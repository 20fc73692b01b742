/*
 * Shows one player's header and match list on top of the tournament screen. onResume either starts
 * a PlayerLoadTask when the player has no name yet or calls showPlayer, which binds the header,
 * attaches an empty match list and starts a PlayerMatchesLoadTask to fill it.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.player.playerHeaderView;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;

import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class TournamentPlayerActivity extends TournamentParentActivity  {

	EntryAdapter adapter;
	ArrayList matches = null;
	ListView listView;
	private playerHeaderView headerView;

	public static TournamentPlayerActivity playerInstance;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		playerInstance = this;
		readExtras();
		
		// Without a player the header view is never looked up, so bindPlayerHeader then does
		// nothing.
		if (player == null)
			return;

		headerView = (playerHeaderView) findViewById(R.id.window_player_header);
		
	}

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_player_player);
		return builder;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (player == null)
		{
			Log.e("PlayerActivity", "Player == null");
		}
		else if (TextUtils.isEmpty(player.getName()))
		{
			new PlayerLoadTask(this, null).execute();
		}
		else
		{
			showPlayer();
		}
	}

	protected void bindPlayerHeader()
	{
		if (headerView != null && player != null)
		{
			headerView.setPlayer(player);

			headerView.setOnHeaderClickListener(new PlayerHeaderClickListener(this));
		}
	}

	public void showPlayer()
	{
		bindPlayerHeader();
		
		setActionBarTitle(player.getName());

		// A new list and adapter are made on each call, so a repeated call starts again from an
		// empty list.
		matches = new ArrayList();
		adapter = new EntryAdapter(this, R.layout.list_tournament_item, matches);
		adapter.setStyle(AdapterStyle.PLAYER_MATCHES);
		listView = (ListView) findViewById(R.id.matchesListView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MatchClickListener(this));

		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
		// The bottom margin keeps the last rows above the part of the slider that stays visible.
		mlp.bottomMargin = peekSize;
		listView.setLayoutParams(mlp);
		
		new PlayerMatchesLoadTask(this, null).execute();
		
	}
	
}
