/*
 * Fetches every match of one player by member and global id and binds the result to the profile
 * matches list. The loading view is shown before the request and hidden when the result arrives.
 * An empty answer or a failed request shows the no-information text.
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
 * Loads the player's matches in all tournaments (PLAYERMATCHES, newest first) and shows them.
 */
class ProfileMatchesTask extends AsyncTask<Player, Void, ArrayList<Match>>
{
    private final PlayerProfileMatchesActivity activity;

    ProfileMatchesTask(PlayerProfileMatchesActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<Match> doInBackground(Player... players)
    {
        ArrayList<Match> matches = new ArrayList<Match>();
        ServiceRequest request = new ServiceRequest("PLAYERMATCHES");
        request.initialize();
        // Only players[0] is read, so execute needs at least one player; any others are ignored.
        request.addParameter("MemberID", players[0].getMemberId());
        request.addParameter("GlobalID", players[0].getGlobalId());
        // Only a return of 0 replaces the empty list, so a failed request also ends in the
        // no-results state.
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
        // A new adapter is bound on each load; its style matches the one the head-to-head list
        // uses.
        EntryAdapter adapter = new EntryAdapter(activity, 0, matches);
        adapter.setStyle(AdapterStyle.PLAYER_MATCHES);
        activity.matchListView.setAdapter(adapter);
        if (matches.isEmpty())
        {
            // Unlike the head-to-head list, this screen's empty text says there is no information
            // rather than no search results.
            activity.setNoResultsText(activity.getString(R.string.noinfoatthismoment));
            activity.showNoResults();
        }
        else
        {
            activity.hideNoResults();
        }
    }
}
