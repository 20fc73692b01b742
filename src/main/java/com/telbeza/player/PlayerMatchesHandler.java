package com.telbeza.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Takes the loader's messages on the UI thread: message 0 means the player has no matches, which
 * shows the no-results text.
 */
class PlayerMatchesHandler extends Handler
{
    private final PlayerMatchesActivity activity;

    PlayerMatchesHandler(PlayerMatchesActivity activity)
    {
        super(Looper.getMainLooper());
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
