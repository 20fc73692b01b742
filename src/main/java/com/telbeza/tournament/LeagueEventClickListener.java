/*
 * Handles taps in a league's events list: a tapped event opens the draws screen with the
 * activity's tournament and that event as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.structure.TournamentEvent;

/**
 * An event row of a league's events list opens that event's draws (TournamentDrawsActivity, extra
 * "event").
 */
class LeagueEventClickListener implements AdapterView.OnItemClickListener
{
    final TournamentEventsActivity activity;

    LeagueEventClickListener(TournamentEventsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // Items that are not a TournamentEvent, including null, start no screen.
        if (item instanceof TournamentEvent)
        {
            Intent intent = new Intent(activity, TournamentDrawsActivity.class);
            intent.putExtra("tournament", activity.tournament);
            // Sent as "event" next to "tournament", so the draws screen receives both.
            intent.putExtra("event", (TournamentEvent) item);
            activity.startActivity(intent);
        }
    }
}
