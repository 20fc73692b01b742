/*
 * Requests the tournament's clubs by code on a background thread and turns each child element of
 * the result into a Club. On the main thread it replaces the adapter's contents with them. The
 * loading view shows from onPreExecute until onPostExecute.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;

import com.telbeza.club.Club;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

import base.net.service.request.RequestHelper;

/**
 * Loads the tournament's clubs (TOURNAMENTCLUBLIST: TournamentCode; one &lt;Club&gt; each) into the
 * clubs screen; none shows the no-results view.
 */
class TournamentClubsLoadTask extends AsyncTask<Void, Void, ArrayList<Club>>
{
    final TournamentClubsActivity activity;

    TournamentClubsLoadTask(TournamentClubsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<Club> doInBackground(Void... params)
    {
        ArrayList<Club> clubs = new ArrayList<Club>();
        ServiceRequest request = RequestHelper.createRequest("TOURNAMENTCLUBLIST");
        // The activity's tournament must be non-null here; the activity starts this task only when
        // it is.
        request.addParameter("TournamentCode", activity.tournament.getCode());
        // On a non-zero result the error is reported and an empty list is returned, so
        // onPostExecute still clears the list and shows the no-results view.
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < nodes.getLength(); i++)
            {
                clubs.add(Club.fromNode(nodes.item(i)));
            }
        }
        else
        {
            RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "TournamentClubsActivity",
                    "Failed to load the clubs from sync");
        }
        // The request is closed after both success and failure.
        request.close();
        return clubs;
    }

    @Override
    protected void onPostExecute(ArrayList<Club> clubs)
    {
        activity.hideLoading();
        // Clearing first means a repeated load replaces the entries instead of appending to them.
        activity.adapter.clear();
        for (Club club : clubs)
        {
            activity.adapter.add(club);
        }
        activity.adapter.notifyDataSetChanged();
        if (clubs.isEmpty())
        {
            activity.showNoResults();
        }
    }
}
