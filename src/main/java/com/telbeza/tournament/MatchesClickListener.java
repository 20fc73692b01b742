/*
 * Works from any TournamentParentActivity: it packs that activity's tournament into an intent
 * under "tournament" and starts TournamentMatchesActivity from it.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tournament's matches by day.
 */
class MatchesClickListener implements View.OnClickListener
{
    final TournamentParentActivity activity;

    MatchesClickListener(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, TournamentMatchesActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
