/*
 * Fetches the matches of one tournament location and puts them into the
 * TournamentLocationOverviewActivity's list. The request runs in doInBackground and reads the
 * activity's tournament and location there, so both must be set before execute. onPostExecute
 * refills the activity's adapter on the UI thread and shows the no-results view when the list is
 * empty.
 */
package com.telbeza.location;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;


import java.util.ArrayList;

import base.net.service.request.RequestHelper;

/**
 * Loads the tournament's matches at the screen's location (TOURNAMENTLOCATIONMATCHES:
 * TournamentCode, LocationID; one &lt;Match&gt; each, by time) into the location screen; none shows
 * the no-results view.
 */
class LocationMatchesLoadTask extends AsyncTask<Void, Void, ArrayList<Match>>
{
    final TournamentLocationOverviewActivity activity;

    LocationMatchesLoadTask(TournamentLocationOverviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<Match> doInBackground(Void... params)
    {
        // Starting with an empty list means a failed request still hands onPostExecute a list,
        // which then shows as no results.
        ArrayList<Match> matches = new ArrayList<Match>();
        ServiceRequest request = RequestHelper.createRequest("TOURNAMENTLOCATIONMATCHES");
        request.addParameter("TournamentCode", activity.tournament.getCode());
        request.addParameter("LocationID", activity.location.getId());
        if (request.execute() == 0)
        {
            // The tournament's league flag goes to the match parser, and each parsed match is then
            // linked to the activity's tournament.
            matches = Match.listFromNode(request.getResultNode(), activity.tournament.isLeague());
            for (Match match : matches)
            {
                match.setTournament(activity.tournament);
            }
        }
        else
        {
            RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "TournamentLocationOverviewActivity",
                    "Failed to load the location's matches from sync");
        }
        // The request is closed on both the success and the error path before returning.
        request.close();
        return matches;
    }

    @Override
    protected void onPostExecute(ArrayList<Match> matches)
    {
        activity.hideLoading();
        // Clearing first keeps a second run from doubling the rows.
        activity.adapter.clear();
        for (Match match : matches)
        {
            activity.adapter.add(match);
        }
        activity.adapter.notifyDataSetChanged();
        if (matches.isEmpty())
        {
            activity.showNoResults();
        }
    }
}
