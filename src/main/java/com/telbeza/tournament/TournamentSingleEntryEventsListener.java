/*
 * Opens TournamentEntryEventsActivity for the single screen's tournament when clicked, with the
 * tournament as the "tournament" extra, singleActivity.activity as intent context and
 * singleActivity starting it.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentSingleEntryEventsListener implements View.OnClickListener
{
    final TournamentSingleActivity singleActivity;

    TournamentSingleEntryEventsListener(TournamentSingleActivity tournamentSingleActivity)
    {
        singleActivity = tournamentSingleActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(singleActivity.activity, TournamentEntryEventsActivity.class);
        intent.putExtra("tournament", singleActivity.tournament);
        singleActivity.startActivity(intent);
    }
}
