/*
 * Forwards a click to the activity's goToDraw, passing the clicked view along.
 */
package com.telbeza.tournament;

import android.view.View;

/**
 * Opens the match's draw.
 */
class Go2DrawClickListener implements View.OnClickListener
{
    final TournamentMatchPlayersActivity activity;

    Go2DrawClickListener(TournamentMatchPlayersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.goToDraw(view);
    }
}
