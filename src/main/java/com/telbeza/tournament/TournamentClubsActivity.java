/*
 * Sets up the clubs list: an EntryAdapter over the clubs field, taps handled by
 * TournamentClubClickListener, and a bottom margin of the inherited peekSize. Loading starts only
 * when a tournament is present, and TournamentClubsLoadTask then fills the adapter.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;

import java.util.ArrayList;

import base.core.drawer.LayoutBuilder;

/**
 * The clubs that take part in the tournament (TOURNAMENTCLUBLIST); a club opens that club in the
 * tournament (parentActivity.openTournamentClub).
 */
public class TournamentClubsActivity extends TournamentParentActivity
{
    ListView listView;
    EntryAdapter adapter;
    /**
     * Typed as Object so the adapter can hold any entries; the load task adds Club objects through
     * the adapter.
     */
    ArrayList<Object> clubs = new ArrayList<Object>();

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_tournament_listviewactivity);
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.clubs));

        adapter = new EntryAdapter(this, 0, clubs);
        listView = (ListView) findViewById(R.id.ListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TournamentClubClickListener(this));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        params.bottomMargin = peekSize;
        listView.setLayoutParams(params);

        // Without a tournament no load runs and the list stays empty.
        if (tournament != null)
        {
            new TournamentClubsLoadTask(this).execute();
        }
    }
}
