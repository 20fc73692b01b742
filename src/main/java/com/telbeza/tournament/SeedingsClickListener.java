/*
 * Starts TournamentSeedingsChoiceActivity from any tournament screen, with that screen's
 * tournament under "tournament", where an event is then picked whose seedings to view.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Opens the choice of events with seedings.
 */
class SeedingsClickListener implements View.OnClickListener
{
    final TournamentParentActivity activity;

    SeedingsClickListener(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, TournamentSeedingsChoiceActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
