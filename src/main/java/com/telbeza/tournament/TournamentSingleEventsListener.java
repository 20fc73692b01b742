/*
 * Opens the events or draws screen for the single screen's tournament when clicked, passing it as
 * the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentSingleEventsListener implements View.OnClickListener
{
    /**
     * The single screen supplies the tournament, the context for the intent and the startActivity
     * call.
     */
    final TournamentSingleActivity singleActivity;

    TournamentSingleEventsListener(TournamentSingleActivity tournamentSingleActivity)
    {
        singleActivity = tournamentSingleActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        // Leagues open the events list; other tournaments go straight to the draws screen, with no
        // event (all draws).
        if (singleActivity.tournament.isLeague()) {
            intent = new Intent(singleActivity.activity, TournamentEventsActivity.class);
            intent.putExtra("tournament", singleActivity.tournament);
        }else
        {
            intent = new Intent(singleActivity.activity, TournamentDrawsActivity.class);
            intent.putExtra("tournament", singleActivity.tournament);
        }

        // Both branches start through singleActivity, with singleActivity.activity as the intent
        // context.
        singleActivity.startActivity(intent);
    }
}
