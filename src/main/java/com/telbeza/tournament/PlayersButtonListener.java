/*
 * Starts TournamentPlayersActivity with the single-tournament home's tournament under the
 * "tournament" extra; it matches the onClick of PlayersClickListener but is tied to
 * TournamentSingleActivity.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tournament's players from the single-tournament home.
 */
class PlayersButtonListener implements View.OnClickListener
{
    final TournamentSingleActivity singleActivity;

    PlayersButtonListener(TournamentSingleActivity singleActivity)
    {
        this.singleActivity = singleActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(singleActivity, TournamentPlayersActivity.class);
        intent.putExtra("tournament", singleActivity.tournament);
        singleActivity.startActivity(intent);
    }
}
