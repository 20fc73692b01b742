/*
 * Fetches the matches of the player shown on the player screen and lists them. onPreExecute clears
 * any earlier no-results state and shows loading. doInBackground sends the tournament code, the
 * player id, the LCID string resource and the league flag. onPostExecute then replaces the
 * adapter's rows. The league flag is used twice: once as a request parameter and once to tell
 * Match.listFromNode how to read the answer.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;


import java.util.ArrayList;

import base.net.service.request.RequestHelper;

/**
 * Loads the matches of the screen's player in the tournament (PLAYERTOURNAMENTMATCHES) into the
 * screen's match list; no matches shows the no-results view.
 */
class PlayerMatchesLoadTask extends AsyncTask<Void, Void, ArrayList<Match>>
{
    final TournamentPlayerActivity activity;

    PlayerMatchesLoadTask(TournamentPlayerActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        // Hidden first so that a previous empty result does not stay visible over the new load.
        activity.hideNoResults();
        activity.showLoading();
    }

    @Override
    protected ArrayList<Match> doInBackground(Void... params)
    {
        ArrayList<Match> matches = new ArrayList<Match>();
        ServiceRequest request = RequestHelper.createRequest("PLAYERTOURNAMENTMATCHES");
        request.addParameter("TournamentCode", activity.tournament.getCode());
        request.addParameter("TournamentPlayerID", activity.player.getId());
        request.addParameter("LCID", activity.getString(R.string.LCID));
        request.addParameter("IsLeague", activity.tournament.isLeague());
        if (request.execute() == 0)
        {
            matches = Match.listFromNode(request.getResultNode(), activity.tournament.isLeague());
            for (Match match : matches)
            {
                // Each parsed match is linked to the screen's tournament object.
                match.setTournament(activity.tournament);
            }
        }
        else
        {
            RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "TournamentPlayerActivity",
                    "Failed to load the player's matches from sync");
        }
        request.close();
        return matches;
    }

    @Override
    protected void onPostExecute(ArrayList<Match> matches)
    {
        activity.hideLoading();
        activity.adapter.clear();
        for (Match match : matches)
        {
            activity.adapter.add(match);
        }
        activity.adapter.notifyDataSetChanged();
        // A failed request also ends here with an empty list, so the no-results view appears.
        if (matches.isEmpty())
        {
            activity.showNoResults();
        }
    }
}
