package com.telbeza.tournament;

import android.view.View;

/**
 * Shows the results of the last search: refills the list's adapter from activity.results, hides
 * the progress and shows the list. Runs on the UI thread.
 */
class SearchResultsUpdater implements Runnable
{
    final TournamentSearchActivity activity;

    SearchResultsUpdater(TournamentSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.resultsAdapter.clear();
        for (Object result : activity.results)
        {
            activity.resultsAdapter.add(result);
        }
        activity.resultsAdapter.notifyDataSetChanged();
        activity.hideLoading();
        activity.listView.setVisibility(View.VISIBLE);
    }
}
