package com.telbeza.tournament;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handles the players screen's messages on the UI thread: message 0 means the tournament has no
 * players, which shows the no-results view.
 */
class PlayersHandler extends Handler
{
    final TournamentPlayersActivity activity;

    PlayersHandler(TournamentPlayersActivity activity)
    {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 0)
        {
            activity.showNoResults();
        }
    }
}
