/*
 * Opens the tournament player for the first player of a tapped seeded entry, so for a pair only
 * the first listed player is opened.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.PlayerEntry;

/**
 * A seeded entry opens its (first) player in the tournament; seed headers do nothing.
 */
class SeedingClickListener implements AdapterView.OnItemClickListener
{
    final TournamentSeedingActivity activity;

    SeedingClickListener(TournamentSeedingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // An entry with no players is skipped, which keeps get(0) from failing on an empty list.
        if (item instanceof PlayerEntry && !((PlayerEntry) item).getPlayers().isEmpty())
        {
            activity.openTournamentPlayer(activity.tournament, ((PlayerEntry) item).getPlayers().get(0));
        }
    }
}
