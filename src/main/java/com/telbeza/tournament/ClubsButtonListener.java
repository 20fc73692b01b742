/*
 * Handles the clubs button of the single-tournament home: each click starts the clubs screen with
 * the activity's tournament as the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tournament's clubs from the single-tournament home.
 */
class ClubsButtonListener implements View.OnClickListener
{
    final TournamentSingleActivity singleActivity;

    ClubsButtonListener(TournamentSingleActivity singleActivity)
    {
        this.singleActivity = singleActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(singleActivity, TournamentClubsActivity.class);
        // The tournament is read at click time, so the screen gets whatever tournament the
        // activity holds then.
        intent.putExtra("tournament", singleActivity.tournament);
        singleActivity.startActivity(intent);
    }
}
