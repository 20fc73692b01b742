/*
 * Copies the search field on the UI thread in onPreExecute and sends it as the Query of a
 * FINDLEAGUES request from the worker thread. Each child element of the result becomes a
 * Tournament. onPostExecute swaps these into the activity's leagueResults list. leagueProgress is
 * optional: it is shown before the request and hidden after it, and only when it is not null.
 */
package com.telbeza.search;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.tournament.Tournament;

import base.net.service.request.RequestHelper;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * Searches the leagues whose name contains the query in the search field (FINDLEAGUES; every
 * league for an empty query) and refills the leagues page of the club and league search in place.
 */
class LeagueSearchTask extends AsyncTask<String, Void, ArrayList<Tournament>>
{
    final SearchClubAndLeagueActivity activity;
    /**
     * Copied in onPreExecute so that doInBackground never reads the view off the UI thread. It
     * stays "" until then.
     */
    private String query = "";

    /**
     * The second argument is not read.
     */
    LeagueSearchTask(SearchClubAndLeagueActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        query = activity.searchInput.getText().toString();
        if (activity.leagueProgress != null)
        {
            activity.leagueProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ArrayList<Tournament> doInBackground(String... unused)
    {
        ArrayList<Tournament> leagues = new ArrayList<Tournament>();
        ServiceRequest sr = RequestHelper.createRequest("FINDLEAGUES");
        sr.addParameter("Query", query);
        // A nonzero result leaves the list empty, so the page is cleared rather than keeping the
        // old rows. The request is closed either way.
        if (sr.execute() == 0)
        {
            NodeList list = XmlUtils.getChildElements(sr.getResultNode());
            for (int i = 0; i < list.getLength(); i++)
            {
                leagues.add(Tournament.fromNode(list.item(i)));
            }
        }
        sr.close();
        return leagues;
    }

    @Override
    protected void onPostExecute(ArrayList<Tournament> leagues)
    {
        // Refilling the same list keeps the adapter's backing list, so notifyDataSetChanged is
        // enough to redraw the new rows.
        activity.leagueResults.clear();
        activity.leagueResults.addAll(leagues);
        activity.leagueAdapter.notifyDataSetChanged();
        if (activity.leagueProgress != null)
        {
            activity.leagueProgress.setVisibility(View.GONE);
        }
    }
}
