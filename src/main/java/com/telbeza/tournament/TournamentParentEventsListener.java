/*
 * Opens the events or draws screen for the parent screen's tournament when clicked, passing it as
 * the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentParentEventsListener implements View.OnClickListener
{
    /**
     * The parent screen supplies the tournament, the context for the intent and the startActivity
     * call.
     */
    final TournamentParentActivity parentActivity;

    TournamentParentEventsListener(TournamentParentActivity activity)
    {
        parentActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        // Leagues open the events list; other tournaments go straight to the draws screen, with no
        // event (all draws).
        if (parentActivity.tournament.isLeague()) {
            intent = new Intent(parentActivity.activity, TournamentEventsActivity.class);
            intent.putExtra("tournament", parentActivity.tournament);
        }
        else
        {
            intent = new Intent(parentActivity.activity, TournamentDrawsActivity.class);
            intent.putExtra("tournament", parentActivity.tournament);
        }

        // Both branches start through parentActivity, with parentActivity.activity as the intent
        // context.
        parentActivity.startActivity(intent);
    }
}
