/*
 * Opens TournamentContactActivity from the single tournament screen when clicked, passing the
 * tournament under "tournament" and its getLocation() result under "location"; the intent context
 * is singleActivity.activity, and the start goes through singleActivity.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentSingleContactListener implements View.OnClickListener
{
    final TournamentSingleActivity singleActivity;

    TournamentSingleContactListener(TournamentSingleActivity tournamentSingleActivity)
    {
        singleActivity = tournamentSingleActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(singleActivity.activity, TournamentContactActivity.class);
        intent.putExtra("tournament", singleActivity.tournament);
        intent.putExtra("location", singleActivity.tournament.getLocation());
        singleActivity.startActivity(intent);
    }
}
