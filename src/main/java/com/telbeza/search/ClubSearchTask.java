/*
 * Searches clubs by name in the background and refills the activity's clubResults list on the UI
 * thread. onPreExecute shows clubProgress. doInBackground passes the first string argument to
 * Club.findClubs as the query. onPostExecute swaps in the results, refreshes clubAdapter and hides
 * the progress indicator again.
 */
package com.telbeza.search;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.club.Club;
import com.telbeza.club.ClubSearchParams;

import java.util.ArrayList;

/**
 * Searches the clubs by name (Club.findClubs) and refills the clubs page of the club and league
 * search in place.
 */
class ClubSearchTask extends AsyncTask<String, Void, ArrayList<Club>>
{
    final SearchClubAndLeagueActivity activity;

    ClubSearchTask(SearchClubAndLeagueActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        // clubProgress can be null, so both showing and hiding it check for null first.
        if (activity.clubProgress != null)
        {
            activity.clubProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ArrayList<Club> doInBackground(String... query)
    {
        ClubSearchParams params = new ClubSearchParams();
        params.query = query[0];
        return Club.findClubs(params);
    }

    @Override
    protected void onPostExecute(ArrayList<Club> clubs)
    {
        activity.clubResults.clear();
        activity.clubResults.addAll(clubs);
        activity.clubAdapter.notifyDataSetChanged();
        if (activity.clubProgress != null)
        {
            activity.clubProgress.setVisibility(View.GONE);
        }
    }
}
