package com.telbeza.player;

/**
 * Runs the loading of the player's tournament matches on the worker thread.
 */
class PlayerMatchesLoader implements Runnable
{
    private final PlayerMatchesActivity activity;

    PlayerMatchesLoader(PlayerMatchesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.loadMatches();
    }
}
