/*
 * Turns a tap on a standings row into opening results for the activity's tournament. The team and
 * the draw are read from tags on the tapped row view, not from the adapter.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.nbb.R;
import com.telbeza.tournament.structure.Draw;

/**
 * Opens the results of the team tapped in the standings.
 */
class StandingsClickListener implements AdapterView.OnItemClickListener
{
    final TournamentDrawStandingsActivity activity;

    StandingsClickListener(TournamentDrawStandingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A row without one of these tags passes null for that argument.
        activity.openResults(activity.tournament, (Team) view.getTag(R.string.tag_team), (Draw) view.getTag(R.string.tag_draw));
    }
}
