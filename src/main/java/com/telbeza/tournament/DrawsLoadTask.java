package com.telbeza.tournament;

/**
 * Runs the draws download on the background thread.
 */
class DrawsLoadTask implements Runnable
{
    final TournamentDrawsActivity activity;

    DrawsLoadTask(TournamentDrawsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        TournamentDrawsActivity.loadDraws(activity);
    }
}
