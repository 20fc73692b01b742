/*
 * Handles taps in an event's entries list by opening the first player of the tapped entry within
 * the activity's tournament.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.PlayerEntry;

/**
 * An entry of the event's entries list opens its (first) player in the tournament.
 */
class EntryEventClickListener implements AdapterView.OnItemClickListener
{
    final TournamentEntryEventActivity activity;

    EntryEventClickListener(TournamentEntryEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // Non-entry items and entries with an empty player list are ignored; for an entry with
        // several players only the one at index 0 is opened.
        if (item instanceof PlayerEntry && !((PlayerEntry) item).getPlayers().isEmpty())
        {
            activity.openTournamentPlayer(activity.tournament, ((PlayerEntry) item).getPlayers().get(0));
        }
    }
}
