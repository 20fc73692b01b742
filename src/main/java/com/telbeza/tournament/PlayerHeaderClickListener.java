package com.telbeza.tournament;

import android.view.View;

/**
 * A tap on the tournament player's header opens the player's profile (or what parentActivity.openPlayer
 * finds for the player).
 */
class PlayerHeaderClickListener implements View.OnClickListener
{
    final TournamentPlayerActivity activity;

    PlayerHeaderClickListener(TournamentPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openPlayer(activity.player, activity.tournament, null);
    }
}
