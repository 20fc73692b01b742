/*
 * Loads one club team and its matches off the UI thread and turns them into the rows of the team
 * screen. onPreExecute shows the loading state. doInBackground sends the TOURNAMENTTEAM request
 * with the activity's tournament code and team id, and builds a flat list of section headers,
 * players and matches. onPostExecute, back on the UI thread, swaps the parsed team into the
 * activity and refills its adapter. The parsed team is handed from the background step to the UI
 * step through the loaded field.
 */
package com.telbeza.clubteam;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.SectionHeader;
import com.telbeza.tournament.structure.Draw;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

import base.net.service.request.RequestHelper;

/**
 * Loads a club team in its tournament (TOURNAMENTTEAM: TournamentCode, TeamID; answer the
 * &lt;Team&gt; with its club, division (Draw) and Players, and its &lt;Matches&gt;), then fills the
 * team screen: a players header with the players, a matches header with the matches.
 */
class ClubTeamLoadTask extends AsyncTask<Void, Void, ArrayList<Object>>
{
    /**
     * Shared with the activity: the task reads its tournament and team for the request, and writes
     * the result back into its clubTeam and adapter.
     */
    final ClubTeamActivity activity;
    /**
     * Set only in doInBackground, when the answer holds a Team element; it stays null on failure,
     * so onPostExecute then keeps the activity's current team.
     */
    private ClubTeam loaded;

    ClubTeamLoadTask(ClubTeamActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<Object> doInBackground(Void... params)
    {
        ArrayList<Object> rows = new ArrayList<Object>();
        ServiceRequest request = RequestHelper.createRequest("TOURNAMENTTEAM");
        request.addParameter("TournamentCode", activity.tournament.getCode());
        request.addParameter("TeamID", activity.clubTeam.getId());
        // Status 0 is success; any other code, including -1 when the server was unreachable, goes
        // to the error report and leaves rows empty.
        if (request.execute() == 0)
        {
            // Without a Team element no players are added, but the Matches list below is still
            // read.
            Node team = XmlUtils.getChildNode(request.getResultNode(), "Team");
            if (team != null)
            {
                loaded = ClubTeam.fromNode(team);
                Node draw = XmlUtils.getChildNode(team, "Draw");
                if (draw != null)
                {
                    loaded.setDraw(Draw.fromNode(draw));
                }
                // The players header is added only when there is at least one player, so a team
                // without players shows no bare header.
                if (!loaded.getPlayers().isEmpty())
                {
                    rows.add(new SectionHeader(activity.getString(R.string.players)));
                    for (Player player : loaded.getPlayers())
                    {
                        rows.add(player);
                    }
                }
            }
            // When Matches is absent, getChildNode gives null and getChildElements turns that into
            // an empty list, so neither the header nor any match row is added.
            NodeList matches = XmlUtils.getChildElements(XmlUtils.getChildNode(request.getResultNode(), "Matches"));
            if (matches.getLength() > 0)
            {
                rows.add(new SectionHeader(activity.getString(R.string.matches)));
            }
            for (int i = 0; i < matches.getLength(); i++)
            {
                Match match = Match.fromNode(matches.item(i), activity.tournament.isLeague());
                match.setTournament(activity.tournament);
                rows.add(match);
            }
        }
        else
        {
            RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "ClubTeamActivity",
                    "Failed to load the team from sync");
        }
        // Drops the parsed document once the rows are built.
        request.close();
        return rows;
    }

    @Override
    protected void onPostExecute(ArrayList<Object> rows)
    {
        activity.hideLoading();
        if (loaded != null)
        {
            // Only a successful load replaces the activity's team before showTeam redraws it.
            activity.clubTeam = loaded;
            activity.showTeam();
        }
        // Clearing first makes a reload replace the old rows instead of appending to them.
        activity.adapter.clear();
        for (Object row : rows)
        {
            activity.adapter.add(row);
        }
        activity.adapter.notifyDataSetChanged();
        // No rows means either a failed request or a team with neither players nor matches; both
        // show the no-results state.
        if (rows.isEmpty())
        {
            activity.showNoResults();
        }
    }
}
