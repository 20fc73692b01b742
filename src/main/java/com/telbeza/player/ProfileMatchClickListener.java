/*
 * Handles a tap in the profile's all-tournament match list by opening the match with its own
 * tournament and draw.
 */
package com.telbeza.player;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;

/**
 * Opens a match of the player's matches, in the match's tournament.
 */
class ProfileMatchClickListener implements AdapterView.OnItemClickListener
{
    private final PlayerProfileMatchesActivity activity;

    ProfileMatchClickListener(PlayerProfileMatchesActivity activity)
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
            // Uses the match's tournament, because this list mixes matches from different
            // tournaments.
            activity.openMatch(match.getTournament(), match, match.getDraw());
        }
    }
}
