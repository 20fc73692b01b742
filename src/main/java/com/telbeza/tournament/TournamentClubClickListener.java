/*
 * Turns a tap in the clubs list into opening that club within the activity's tournament. Rows
 * whose item is not a Club are ignored.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;

/**
 * A club of the tournament's clubs opens that club in the tournament.
 */
class TournamentClubClickListener implements AdapterView.OnItemClickListener
{
    final TournamentClubsActivity activity;

    TournamentClubClickListener(TournamentClubsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Club)
        {
            activity.openTournamentClub(activity.tournament, (Club) item);
        }
    }
}
