/*
 * Starts the winners screen from any tournament screen. It reads the activity's tournament field
 * at click time and sends it as the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tournament's winners.
 */
class WinnersClickListener implements View.OnClickListener
{
    final TournamentParentActivity activity;

    WinnersClickListener(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, TournamentWinnersActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
