/*
 * Handles a tap on a head-to-head match row by storing the match and its tournament on the details
 * activity, then asking that activity to open the tournament's matches.
 */
package com.telbeza.player;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;

/**
 * Opens a head-to-head match with its players (in the match's tournament).
 */
class Head2HeadMatchClickListener implements AdapterView.OnItemClickListener
{
    private final PlayerHead2HeadDetailsActivity activity;

    Head2HeadMatchClickListener(PlayerHead2HeadDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // The exact class check skips null rows, any row of another type and any Match subclass.
        if (item != null && item.getClass() == Match.class)
        {
            // Both fields are set before openTournamentMatches is called; the tournament comes
            // from the tapped match itself.
            activity.match = (Match) item;
            activity.tournament = activity.match.getTournament();
            activity.openTournamentMatches();
        }
    }
}
