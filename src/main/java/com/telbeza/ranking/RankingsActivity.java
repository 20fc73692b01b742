/*
 * Shows all ranking lists. onCreate sets the title, binds the rankings list to the ListView
 * through an EntryAdapter, and starts RankingsTask to fill that list. Taps go to
 * RankingClickListener, which acts only on Ranking rows.
 */
package com.telbeza.ranking;

import android.os.Bundle;
import android.widget.ListView;

import base.core.drawer.LayoutBuilder;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.parentActivity;

import java.util.ArrayList;

/**
 * The rankings screen of the drawer: the server's ranking lists under a header per category.
 * Tapping a ranking opens its players.
 */
public class RankingsActivity extends parentActivity
{
    ListView rankingListView;
    /**
     * The list is typed Object so that section headers and Ranking rows can share it. The field is
     * final; only its contents are replaced.
     */
    final ArrayList<Object> rankings = new ArrayList<Object>();
    EntryAdapter adapter;

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_ranking_rankings);
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.rankings));

        adapter = new EntryAdapter(this, 0, rankings);
        rankingListView = (ListView) findViewById(R.id.rankingListView);
        rankingListView.setAdapter(adapter);
        rankingListView.setOnItemClickListener(new RankingClickListener(this));

        new RankingsTask(this).execute();
    }
}
