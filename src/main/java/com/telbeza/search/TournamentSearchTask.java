/*
 * The task runs in three steps. onPreExecute hides the no-results text and shows loading.
 * doInBackground builds a TOURNAMENTSEARCH request from the first params object and runs it.
 * onPostExecute hides loading and passes the tournaments, with those same params, to
 * activity.showResults.
 */
package com.telbeza.search;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.tournament.Tournament;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * Runs a tournament search (TOURNAMENTSEARCH) off the UI thread and hands the tournaments found to
 * the screen. A code search sends only the Code; otherwise the Query, the dates that are set and
 * each checked filter as true.
 */
class TournamentSearchTask extends AsyncTask<TournamentSearchParams, Void, ArrayList<Tournament>>
{
    private final SearchTournamentsActivity activity;
    /**
     * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards. This lets
     * showResults tell a code search that found nothing from a text search that found nothing.
     */
    private TournamentSearchParams search;

    TournamentSearchTask(SearchTournamentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.hideNoResults();
        activity.showLoading();
    }

    @Override
    protected ArrayList<Tournament> doInBackground(TournamentSearchParams... params)
    {
        // Only params[0] is read, so execute must be given at least one object; performSearch
        // passes exactly one.
        search = params[0];
        ArrayList<Tournament> tournaments = new ArrayList<Tournament>();
        ServiceRequest request = new ServiceRequest("TOURNAMENTSEARCH");
        request.initialize();
        if (search.codeSearch)
        {
            request.addParameter("Code", search.query);
        }
        else
        {
            // For example, query "abc" with only leagues checked and no dates sends Query=abc and
            // IsLeague=true. Unchecked filters and null dates are left out, not sent as false or
            // empty.
            request.addParameter("Query", search.query);
            if (search.fromDate != null)
            {
                request.addParameter("StartDate", search.fromDate);
            }
            if (search.toDate != null)
            {
                request.addParameter("EndDate", search.toDate);
            }
            if (search.leagues)
            {
                request.addParameter("IsLeague", true);
            }
            if (search.onlineEntry)
            {
                request.addParameter("HasOnlineEntry", true);
            }
            if (search.liveScore)
            {
                request.addParameter("HasLiveScore", true);
            }
            if (search.winners)
            {
                request.addParameter("HasWinners", true);
            }
        }
        // On a nonzero result the list stays empty, and showResults then handles it as no
        // tournaments found: the invalid-code dialog for a code search, the no-results text
        // otherwise.
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < nodes.getLength(); i++)
            {
                tournaments.add(Tournament.fromNode(nodes.item(i)));
            }
        }
        // Reached after both a successful and a failed execute.
        request.close();
        return tournaments;
    }

    @Override
    protected void onPostExecute(ArrayList<Tournament> tournaments)
    {
        activity.hideLoading();
        activity.showResults(tournaments, search);
    }
}
