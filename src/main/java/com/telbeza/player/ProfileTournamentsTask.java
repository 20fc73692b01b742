/*
 * Fetches the tournaments one player took part in and refills the activity's tournament list,
 * which its adapter displays. The request uses the first player's member and global ids. Each
 * child element of the answer becomes a Tournament. A failed request gives the same empty result
 * as an empty answer.
 */
package com.telbeza.player;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.tournament.Tournament;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * Loads the tournaments the player played (PLAYERTOURNAMENTS, newest first) into the screen's
 * list; an empty answer shows the no-results text.
 */
class ProfileTournamentsTask extends AsyncTask<Player, Void, ArrayList<Tournament>>
{
    private final PlayerProfileTournamentsActivity activity;

    ProfileTournamentsTask(PlayerProfileTournamentsActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<Tournament> doInBackground(Player... players)
    {
        ArrayList<Tournament> tournaments = new ArrayList<Tournament>();
        ServiceRequest request = new ServiceRequest("PLAYERTOURNAMENTS");
        request.initialize();
        // Only players[0] is used, so execute must be given at least one player.
        request.addParameter("MemberID", players[0].getMemberId());
        request.addParameter("GlobalID", players[0].getGlobalId());
        if (request.execute() == 0)
        {
            // Each child element of the result node is parsed in answer order.
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < nodes.getLength(); i++)
            {
                tournaments.add(Tournament.fromNode(nodes.item(i)));
            }
        }
        request.close();
        return tournaments;
    }

    @Override
    protected void onPostExecute(ArrayList<Tournament> tournaments)
    {
        activity.hideLoading();
        // The activity's list is cleared and refilled in place rather than replaced, so the
        // adapter bound to that list sees the new rows after the notify call.
        activity.tournaments.clear();
        activity.tournaments.addAll(tournaments);
        activity.adapter.notifyDataSetChanged();
        if (tournaments.isEmpty())
        {
            // No text is set here, so whatever no-results text the activity already holds is
            // shown.
            activity.showNoResults();
        }
        else
        {
            activity.hideNoResults();
        }
    }
}
