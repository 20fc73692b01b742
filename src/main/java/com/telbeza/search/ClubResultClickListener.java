/*
 * Handles a tap on the clubs page of the club and league search. A row whose class is exactly Club
 * is passed to the activity's openClub; any other row is ignored.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;

/**
 * Opens a club tapped on the clubs page of the club and league search.
 */
class ClubResultClickListener implements AdapterView.OnItemClickListener
{
    final SearchResultsFragment fragment;
    final SearchClubAndLeagueActivity activity;

    ClubResultClickListener(SearchResultsFragment fragment, SearchClubAndLeagueActivity activity)
    {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id)
    {
        Object obj = av.getItemAtPosition(pos);
        if (obj.getClass() == Club.class)
        {
            activity.openClub((Club) obj);
        }
    }
}
