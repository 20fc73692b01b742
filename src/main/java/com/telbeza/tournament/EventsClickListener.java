/*
 * Serves two roles for a tournament screen: as a button listener it opens the tournament's events
 * list, and as an item listener on that list it opens the entries of the tapped event. Both pass
 * the activity's tournament as the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.structure.TournamentEvent;

/**
 * The Events button opens the tournament's events (TournamentEntryEventsActivity); an event row
 * tapped there opens that event's entries (TournamentEntryEventActivity, extra "event").
 */
class EventsClickListener implements View.OnClickListener, AdapterView.OnItemClickListener
{
    final TournamentParentActivity activity;

    EventsClickListener(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, TournamentEntryEventsActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // Only TournamentEvent items open a screen; other items and null are ignored.
        if (item instanceof TournamentEvent)
        {
            Intent intent = new Intent(activity, TournamentEntryEventActivity.class);
            intent.putExtra("tournament", activity.tournament);
            // The event goes in the "event" extra beside the tournament, so the entries screen has
            // both.
            intent.putExtra("event", (TournamentEvent) item);
            activity.startActivity(intent);
        }
    }
}
