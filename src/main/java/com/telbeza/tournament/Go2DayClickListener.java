package com.telbeza.tournament;

import android.view.View;

/**
 * Opens the tournament's matches on the match's day.
 */
class Go2DayClickListener implements View.OnClickListener
{
    final TournamentMatchPlayersActivity activity;

    Go2DayClickListener(TournamentMatchPlayersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.goToDay(view);
    }
}
