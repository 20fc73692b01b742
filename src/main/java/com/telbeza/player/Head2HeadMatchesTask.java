/*
 * Fetches the matches between up to several players and binds them to the details screen's list,
 * showing the loading state meanwhile. Each non-null player passed to execute becomes a numbered
 * MemberID parameter. An answer with no matches, or a failed request, yields an empty list and the
 * no-results text.
 */
package com.telbeza.player;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;


import java.util.ArrayList;

/**
 * Loads the matches between the players of the head-to-head (PLAYERHEAD2HEAD with the member ids
 * of the players given, in slot order; null slots are left out) and shows them in the list.
 */
class Head2HeadMatchesTask extends AsyncTask<Player, Void, ArrayList<Match>>
{
    private final PlayerHead2HeadDetailsActivity activity;

    Head2HeadMatchesTask(PlayerHead2HeadDetailsActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        // Runs on the UI thread before doInBackground, so the loading view is up before the
        // request starts.
        activity.showLoading();
    }

    @Override
    protected ArrayList<Match> doInBackground(Player... players)
    {
        ArrayList<Match> matches = new ArrayList<Match>();
        ServiceRequest request = new ServiceRequest("PLAYERHEAD2HEAD");
        request.initialize();
        // The parameter number follows the slot, not the count of players added: for players {A,
        // null, B} the request gets MemberID1 from A and MemberID3 from B.
        for (int i = 0; i < players.length; i++)
        {
            if (players[i] != null)
            {
                request.addParameter("MemberID" + (i + 1), players[i].getMemberId());
            }
        }
        // Only a return of 0 replaces the empty list; otherwise the screen gets no matches.
        if (request.execute() == 0)
        {
            matches = Match.listFromNode(request.getResultNode(), false);
        }
        request.close();
        return matches;
    }

    @Override
    protected void onPostExecute(ArrayList<Match> matches)
    {
        activity.hideLoading();
        // A new adapter is bound on each load, replacing whatever the list showed before.
        EntryAdapter adapter = new EntryAdapter(activity, 0, matches);
        adapter.setStyle(AdapterStyle.PLAYER_MATCHES);
        activity.matchListView.setAdapter(adapter);
        if (matches.isEmpty())
        {
            // Sets the text before showing it, so the empty state reads as no search results.
            activity.setNoResultsText(activity.getString(R.string.nosearchresults));
            activity.showNoResults();
        }
        else
        {
            activity.hideNoResults();
        }
    }
}
