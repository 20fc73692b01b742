package com.telbeza.tournament;

/**
 * Downloads the players of the screen's tournament; runs on the background thread.
 */
class PlayersLoadRunnable implements Runnable
{
    final TournamentPlayersActivity activity;

    PlayersLoadRunnable(TournamentPlayersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        TournamentPlayersActivity.downloadPlayers(activity);
    }
}
