/*
 * Fetches a club's teams for a tournament in the background and hands them to ClubTeamsActivity.
 * onPreExecute shows loading. doInBackground sends TOURNAMENTCLUBTEAMS with the tournament code
 * and club id and turns each result child into a ClubTeam with its Draw attached. onPostExecute
 * swaps the list contents in place, shows either the list or the no-results state, and hides
 * loading.
 */
package com.telbeza.club;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import base.net.service.request.RequestHelper;
import com.telbeza.tournament.structure.Draw;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ClubTeamsLoader extends AsyncTask<Void, Void, ArrayList> {

    final ClubTeamsActivity activity;

    ClubTeamsLoader(ClubTeamsActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

    @Override
    protected ArrayList doInBackground(Void... params){

        // Stays empty when the request fails or returns no result node, which onPostExecute then
        // shows as no results.
        ArrayList result = new ArrayList();

        ServiceRequest sr = RequestHelper.createRequest("TOURNAMENTCLUBTEAMS");
        sr.addParameter("TournamentCode", activity.tournament.getCode());
        sr.addParameter("ClubID", activity.club.getId());
        // A result of 0 counts as success.
        if(sr.execute() == 0) {
            Node resultNode = sr.getResultNode();
            if (resultNode != null) {
                NodeList children = resultNode.getChildNodes();
                for (int i = 0; i < children.getLength(); i++) {
                    Node n = children.item(i);
                    ClubTeam team = ClubTeam.fromNode(n);

                    // Add the draw for this team
                    Node drawNode = XmlUtils.getChildNode(n, "Draw");
                    Draw draw = Draw.fromNode(drawNode);
                    team.setDraw(draw);

                    result.add(team);
                }
            }
        }
        else {
            // An error occurred, display the error
            activity.showToast(activity.activity.getString(R.string.errorLoadingData));
        }

        // Closed on both paths before the result is returned.
        sr.close();
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        // Clear and addAll keep the list object the adapter holds; for example, 4 teams make the
        // list visible, while 0 sets it to GONE and shows no results.
        activity.teams.clear();
        activity.teams.addAll(result);
        if (activity.teams.size() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.showNoResults();
        }
        activity.adapter.notifyDataSetChanged();
        activity.hideLoading();
    }
}
