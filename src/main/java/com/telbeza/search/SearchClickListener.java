package com.telbeza.search;

import android.view.View;

/**
 * Search button of the club and league search: searches the clubs and the leagues with the query.
 */
class SearchClickListener implements View.OnClickListener
{
    final SearchClubAndLeagueActivity activity;

    SearchClickListener(SearchClubAndLeagueActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadClubSearch(v);
        new LeagueSearchTask(activity, null).execute();
    }
}
