/*
 * Launches TournamentMatchesActivity from the single-tournament home, handing over the home's
 * tournament under the extra "tournament"; it does the same job as MatchesClickListener but is
 * bound to TournamentSingleActivity.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tournament's matches by day from the single-tournament home.
 */
class MatchesButtonListener implements View.OnClickListener
{
    final TournamentSingleActivity singleActivity;

    MatchesButtonListener(TournamentSingleActivity singleActivity)
    {
        this.singleActivity = singleActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(singleActivity, TournamentMatchesActivity.class);
        intent.putExtra("tournament", singleActivity.tournament);
        singleActivity.startActivity(intent);
    }
}
