/*
 * Handles a tap on a match in a single tournament's player match list by opening that match with
 * its draw.
 */
package com.telbeza.player;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;

/**
 * Opens a match of the player's matches in the tournament.
 */
class PlayerMatchClickListener implements AdapterView.OnItemClickListener
{
    private final PlayerMatchesActivity activity;

    PlayerMatchClickListener(PlayerMatchesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        if (item != null && item.getClass() == Match.class)
        {
            Match match = (Match) item;
            // The tournament is taken from the activity, since every match on this screen belongs
            // to the tournament being viewed.
            activity.openMatch(activity.tournament, match, match.getDraw());
        }
    }
}
