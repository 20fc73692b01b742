package com.telbeza.tournament;

/**
 * Runs the search in the tournament for the query; runs on the background thread.
 */
class SearchTask implements Runnable
{
    final TournamentSearchActivity activity;
    final String query;

    SearchTask(TournamentSearchActivity activity, String query)
    {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run()
    {
        activity.loadResults(query);
    }
}
