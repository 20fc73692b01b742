/*
 * Loads the matches of one day for the activity's tournament and start date from the
 * DOWNLOADTOURNAMENTDAYMATCHES_NEW service, then puts them into the activity's adapter. Page 1
 * replaces the list and uses the full loading view; later pages append below a footer spinner. The
 * paging choice in onPreExecute and onPostExecute reads activity.currentPage, while the page
 * number sent to the service is the first execute argument.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import base.net.service.request.RequestHelper;

class TournamentMatchesLoadTask extends AsyncTask<Integer, Void, ArrayList>
{
    final TournamentMatchesActivity activity;


    TournamentMatchesLoadTask(TournamentMatchesActivity tournamentMatchesActivity,
                              DaySelectedListener daySelectedListener)
    {
        activity = tournamentMatchesActivity;

    }

    @Override
    protected ArrayList doInBackground(Integer... params)
    {
        // -1 is the page used when execute is called with no argument; PageNo is only sent for
        // leagues.
        int pageNo = -1;
        ArrayList matchList = new ArrayList();
        // With no tournament, code or start date, nothing is requested and an empty list is
        // returned, so page 1 ends with the no-results view.
        if (activity.tournament == null ||
                TextUtils.isEmpty(activity.tournament.getCode()) ||
                    activity.startDate == null)
        {
            Log.e("GetDayMatchesTask", "Cannot load daymatches, tournamentcode or startdate is empty");
        }
        else
        {
            if (params.length > 0) {
                pageNo = params[0];
            }

            ServiceRequest request =
                    RequestHelper.createRequest("DOWNLOADTOURNAMENTDAYMATCHES_NEW", 300);

            request.addParameter("TournamentCode", activity.tournament.getCode());
            request.addParameter("StartDate", activity.startDate);
            // The LCID and sport id string resources must parse as integers, or parseInt throws.
            request.addParameter("LCID", Integer.parseInt(TournamentMatchesActivity.instance.getString(R.string.LCID)));
            request.addParameter("SportID", Integer.parseInt(TournamentMatchesActivity.instance.getString(R.string.sportID)));
            if (activity.tournament.isLeague()) {
                request.addParameter("IsLeague", 1);
                request.addParameter("PageNo", pageNo);
            }

            int rc = request.execute();
            // A return code of 0 means success; any other code reports errorLoadingData, and the
            // result stays empty.
            if (rc == 0){
                Node matchesNode = XmlUtils.findNode(request.getResponse(), "Matches");
                if (matchesNode != null)
                {
                    NodeList matches = matchesNode.getChildNodes();

                    // Every child of the Matches node becomes a Match, marked enabled by
                    // Tournament.isEnabled and tagged with the tournament code.
                    for (int i = 0; i < matches.getLength(); i++)
                    {
                        Match match = Match.fromNode(matches.item(i), activity.tournament.isLeague());
                        match.setEnabled(Tournament.isEnabled(activity.tournament, null));
                        match.setTournamentCode(activity.tournament.getCode());
                        matchList.add(match);
                    }
                }
            }else
            {
                RequestHelper.reportError(TournamentMatchesActivity.instance,
                        R.string.errorLoadingData,
                        activity,
                        "MatchesActivity", "Failed to load DOWNLOADTOURNAMENTDAYMATCHES from sync");
            }
            // Closed after both success and failure.
            request.close();
        }
        return matchList;
    }

    @Override
    protected void onPostExecute(ArrayList results)
    {
        // Page 1 starts a fresh list; any other page appends to the rows already shown.
        if (activity.currentPage == 1)
        {
            activity.adapter.clear();
        }

        for (Object match : results)
        {
            activity.adapter.add(match);
        }

        // Example: page 1 with no results clears the adapter, so the count is 0 and the no-results
        // view shows; page 2 with no results keeps the earlier rows visible.
        if (activity.adapter.getCount() > 0)
        {
            activity.listView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        }else
        {
            activity.listView.setVisibility(View.GONE);
            activity.showNoResults();
        }

        activity.hideLoading();
        activity.footerView.setVisibility(View.GONE);

    }

    @Override
    protected void onPreExecute()
    {
        // Page 1 hides the list and shows the full loading view; other pages show only the list
        // footer, which onPostExecute hides.
        if (activity.currentPage == 1)
        {
            activity.listView.setVisibility(View.GONE);
            activity.listView.smoothScrollToPosition(0);
            activity.showLoading();
        }else
            activity.footerView.setVisibility(View.VISIBLE);
    }
}
