/*
 * Handles a tap in the profile's tournament list by opening the tapped tournament; rows that are
 * null or not exactly a Tournament are ignored.
 */
package com.telbeza.player;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.Tournament;

/**
 * Opens a tournament of the player's tournaments.
 */
class ProfileTournamentClickListener implements AdapterView.OnItemClickListener
{
    private final PlayerProfileTournamentsActivity activity;

    ProfileTournamentClickListener(PlayerProfileTournamentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        if (item != null && item.getClass() == Tournament.class)
        {
            activity.openTournament((Tournament) item);
        }
    }
}
