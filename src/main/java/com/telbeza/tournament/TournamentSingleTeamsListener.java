/*
 * On click, starts TournamentTeamsActivity through singleActivity with the single screen's
 * tournament under "tournament", using singleActivity.activity as intent context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentSingleTeamsListener implements View.OnClickListener
{
    final TournamentSingleActivity singleActivity;

    TournamentSingleTeamsListener(TournamentSingleActivity tournamentSingleActivity)
    {
        singleActivity = tournamentSingleActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(singleActivity.activity, TournamentTeamsActivity.class);
        intent.putExtra("tournament", singleActivity.tournament);
        singleActivity.startActivity(intent);
    }
}
