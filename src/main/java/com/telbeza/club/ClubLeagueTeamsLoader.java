/*
 * Runs one service request on a background thread and moves the result into the activity's shared
 * items list, which the activity's adapter shows. onPreExecute shows the spinner. doInBackground
 * builds either ClubTeam or Draw objects, depending on navOption. onPostExecute runs on the UI
 * thread: it replaces items, switches between the list and the no-results view, and notifies the
 * adapter before hiding the spinner. One run yields a single kind of object, and the item click
 * listener tells the kinds apart by exact class.
 */
package com.telbeza.club;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.structure.Draw;

import base.net.service.request.RequestHelper;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * Loads the club's league teams (CLUBTEAMS) or the divisions it plays in (CLUBDIVISIONS), as the
 * activity's navOption says, and refills the activity's list in place. Each team comes with its
 * division (Draw) and each division with its tournament, so that a row can be opened.
 */
class ClubLeagueTeamsLoader extends AsyncTask<Void, Void, ArrayList>
{
    final ClubLeagueTeamsActivity activity;

    ClubLeagueTeamsLoader(ClubLeagueTeamsActivity activity)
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
        // navOption is read once per run; any value other than TEAMS_NAV loads divisions.
        boolean teams = activity.navOption == ClubLeagueTeamsActivity.TEAMS_NAV;

        ServiceRequest sr = RequestHelper.createRequest(teams ? "CLUBTEAMS" : "CLUBDIVISIONS");
        sr.addParameter("ClubID", activity.club.getId());
        if (sr.execute() == 0)
        {
            NodeList children = XmlUtils.getChildElements(sr.getResultNode());
            for (int i = 0; i < children.getLength(); i++)
            {
                Node n = children.item(i);
                // In teams mode each child wraps its division in a <Draw> child; in divisions mode
                // the child element is the draw itself. Either way the tournament is read from
                // that draw element's <Tournament> child, so every row can be opened with both.
                Node drawNode = teams ? XmlUtils.getChildNode(n, "Draw") : n;
                Draw draw = Draw.fromNode(drawNode);
                draw.setTournament(Tournament.fromNode(XmlUtils.getChildNode(drawNode, "Tournament")));
                if (teams)
                {
                    // The team gets the draw built above, which carries its tournament; the click
                    // listener relies on this chain.
                    ClubTeam team = ClubTeam.fromNode(n);
                    team.setDraw(draw);
                    result.add(team);
                }
                else
                {
                    result.add(draw);
                }
            }
        }
        else
        {
            // A failed request leaves result empty, so onPostExecute shows the no-results view.
            activity.showToast(activity.getString(R.string.errorLoadingData));
        }
        // Closed on both paths, after the result node has been read.
        sr.close();
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList result)
    {
        // Refilling the same list object keeps the adapter bound to it; notifyDataSetChanged below
        // makes the list redraw.
        activity.items.clear();
        activity.items.addAll(result);
        if (activity.items.size() > 0)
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
