/*
 * Works on the draw held by the activity. It shows the loading view, then sets the draw's
 * tournament and loads its standings off the main thread. Back on the main thread it either shows
 * the no-results view or binds a StandingsAdapter to the list. The second constructor argument is
 * ignored.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;

import base.ui.adapter.StandingsAdapter;

/**
 * Loads the draw's standings and shows them in the standings list.
 */
class StandingsLoadTask extends AsyncTask<Void, Void, Boolean>
{
    final TournamentDrawStandingsActivity activity;

    StandingsLoadTask(TournamentDrawStandingsActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        activity.draw.setTournament(activity.tournament);
        return activity.draw.loadStandings();
    }

    @Override
    protected void onPostExecute(Boolean loaded)
    {
        activity.hideLoading();
        // A failed load and an empty standings list both end in the no-results view, and the list
        // keeps whatever adapter it had.
        if (!loaded || activity.draw.getStandings().isEmpty())
        {
            activity.showNoResults();
            return;
        }
        activity.hideNoResults();
        activity.listView.setAdapter(new StandingsAdapter(activity.draw.getStandings(), activity.draw, activity));
    }
}
