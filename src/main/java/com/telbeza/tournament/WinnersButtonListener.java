/*
 * Starts the winners screen from the single-tournament home and passes its tournament as the
 * "tournament" extra, the key the receiving screen has to read.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tournament's winners from the single-tournament home.
 */
class WinnersButtonListener implements View.OnClickListener
{
    final TournamentSingleActivity singleActivity;

    WinnersButtonListener(TournamentSingleActivity singleActivity)
    {
        this.singleActivity = singleActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(singleActivity, TournamentWinnersActivity.class);
        // The field is read at click time, not when the listener is built.
        intent.putExtra("tournament", singleActivity.tournament);
        singleActivity.startActivity(intent);
    }
}
