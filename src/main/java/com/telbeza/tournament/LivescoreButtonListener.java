/*
 * Handles the live scores button of the single-tournament home: each click starts
 * LivescoreActivity with the activity's tournament as the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.livescore.LivescoreActivity;

/**
 * Opens the tournament's live scores from the single-tournament home.
 */
class LivescoreButtonListener implements View.OnClickListener
{
    final TournamentSingleActivity singleActivity;

    LivescoreButtonListener(TournamentSingleActivity singleActivity)
    {
        this.singleActivity = singleActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(singleActivity, LivescoreActivity.class);
        // The tournament is read when the button is clicked, not when the listener is created.
        intent.putExtra("tournament", singleActivity.tournament);
        singleActivity.startActivity(intent);
    }
}
