/*
 * Shows the players of one ranking list. onCreate sets the title from the ranking, binds the
 * shared players list to the ListView through an EntryAdapter, and starts RankingPlayersTask,
 * which later fills that list on the UI thread.
 */
package com.telbeza.ranking;

import android.os.Bundle;
import android.widget.ListView;

import base.core.drawer.LayoutBuilder;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.parentActivity;

import java.util.ArrayList;

/**
 * The players of one ranking list (the "ranking" extra: ranking, category and publication date),
 * by place. Tapping a player opens the player.
 */
public class RankingPlayersActivity extends parentActivity
{
    ListView playerListView;
    final ArrayList<Object> players = new ArrayList<Object>();
    EntryAdapter adapter;

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_ranking_players);
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // ranking must already be set when super.onCreate returns. rankingCategory is stored here
        // because RankingPlayerClickListener passes it on when a player is opened.
        rankingCategory = ranking.getCategory();
        // The title is the ranking name, then the category name and then the formatted date in
        // brackets; each of the last two is left out when it is null.
        setActionBarTitle(ranking.getName() + (rankingCategory == null ? "" : " - " + rankingCategory.getName())
                + (ranking.getDate() == null ? "" : " (" + DateFormatter.formatDate(ranking.getDate()) + ")"));

        adapter = new EntryAdapter(this, 0, players);
        playerListView = (ListView) findViewById(R.id.playerListView);
        playerListView.setAdapter(adapter);
        playerListView.setOnItemClickListener(new RankingPlayerClickListener(this));

        new RankingPlayersTask(this).execute(ranking);
    }
}
