/*
 * Shows the history of one ranking for a player, as a graph area and a list. onCreate shows the
 * player in the title and the header view and reads the Ranking from the "ranking" extra. It binds
 * the graph layout and the list, then starts RankingHistoryTask with that ranking.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import base.core.drawer.LayoutBuilder;

import com.telbeza.nbb.R;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingGraph;
import com.telbeza.sportapp.parentActivity;

public class PlayerRankingHistoryActivity extends parentActivity {
	public static PlayerRankingHistoryActivity instance = null;
	private playerHeaderView headerView;
	ListView historyListView;
	private Ranking ranking;
	RankingGraph rankingGraph;

	LinearLayout graphLayout;

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder headerContainer = super.createLayoutBuilder();
		headerContainer.setContentLayout(R.layout.activity_player_profile_rankinghistory);
		return headerContainer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		instance = this;
		readExtras();
		setActionBarTitle(instance.getString(R.string.ranking) + ": " + player.getName());
		headerView = (playerHeaderView) findViewById(R.id.window_player_header);
		headerView.setPlayer(player);

		Bundle extras = getIntent().getExtras();
		if(extras != null){
			// Without extras, or without this key, ranking stays null and the task is given an
			// array holding null.
			ranking = (Ranking) extras.getSerializable("ranking");
		}

		// Both views are looked up before the task starts, so they are in place when it delivers
		// results.
		graphLayout = (LinearLayout) findViewById(R.id.historygraph);
		historyListView = (ListView) findViewById(R.id.historyListView);	
		historyListView.setOnItemClickListener(new RankingHistoryClickListener(this));

		new RankingHistoryTask(this, null).execute(new Ranking[]{ranking});
	}

	@Override
	public void onResume(){
		super.onResume();
	}
}
