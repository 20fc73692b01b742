/*
 * Sends TOURNAMENTCLUBMATCHES with the activity's tournament code and club id, off the UI thread.
 * Back on the UI thread it replaces the contents of the activity's matches list, switches between
 * the list and the no-results view, and notifies the adapter. The spinner is shown first and
 * hidden last.
 */
package com.telbeza.club;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.common.ServiceRequest;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;

import base.net.service.request.RequestHelper;


import java.util.ArrayList;

/**
 * Loads the club's matches in the tournament (TOURNAMENTCLUBMATCHES) and refills the activity's
 * list in place.
 */
class ClubMatchesLoader extends AsyncTask<Void, Void, ArrayList>
{
    final ClubMatchesActivity activity;

    ClubMatchesLoader(ClubMatchesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList doInBackground(Void... params)
    {
        ArrayList result = new ArrayList();
        ServiceRequest sr = RequestHelper.createRequest("TOURNAMENTCLUBMATCHES");
        sr.addParameter("TournamentCode", activity.tournament.getCode());
        sr.addParameter("ClubID", activity.club.getId());
        if (sr.execute() == 0)
        {
            // Match.listFromNode is told whether the tournament is a league, and its list replaces
            // the empty result.
            result = Match.listFromNode(sr.getResultNode(), activity.tournament.isLeague());
        }
        else
        {
            // On failure result stays empty, which leads to the no-results view.
            activity.showToast(activity.getString(R.string.errorLoadingData));
        }
        sr.close();
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList result)
    {
        // Clearing and refilling the adapter's own list object, rather than replacing it, keeps
        // the adapter showing this data.
        activity.matches.clear();
        activity.matches.addAll(result);
        if (activity.matches.size() > 0)
        {
            activity.listView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        }
        else
        {
            activity.listView.setVisibility(View.GONE);
            activity.showNoResults();
        }
        activity.adapter.notifyDataSetChanged();
        activity.hideLoading();
    }
}
