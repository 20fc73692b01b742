/*
 * Handles a tap on the leagues page of the club and league search. A row whose class is exactly
 * Tournament is passed to the activity's openTournament; any other row is ignored.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.Tournament;

/**
 * Opens a league tapped on the leagues page of the club and league search.
 */
class LeagueResultClickListener implements AdapterView.OnItemClickListener
{
    final SearchResultsFragment fragment;
    final SearchClubAndLeagueActivity activity;

    LeagueResultClickListener(SearchResultsFragment fragment, SearchClubAndLeagueActivity activity)
    {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id)
    {
        Object obj = av.getItemAtPosition(pos);
        if (obj.getClass() == Tournament.class)
        {
            activity.openTournament((Tournament) obj);
        }
    }
}
