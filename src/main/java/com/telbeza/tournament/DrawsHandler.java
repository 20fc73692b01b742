package com.telbeza.tournament;

import android.os.Handler;
import android.os.Message;

/**
 * Told by the draws loader (message 0) that no draws were found: shows the no-results text.
 */
class DrawsHandler extends Handler
{
    final TournamentDrawsActivity activity;

    DrawsHandler(TournamentDrawsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        if (message.what == 0)
        {
            activity.showNoResults();
        }
    }
}
