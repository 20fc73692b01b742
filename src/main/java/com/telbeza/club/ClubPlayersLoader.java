/*
 * Fetches TOURNAMENTCLUBPLAYERS off the UI thread and parses each child element as a ClubTeam
 * together with its players. On the UI thread it stores the groups as playerTeams and flattens all
 * their players into players. It then builds a fresh ClubPlayersPagerAdapter over the groups on
 * each run instead of refilling a list.
 */
package com.telbeza.club;

import android.os.AsyncTask;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;

import base.net.service.request.RequestHelper;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * Loads the club's players in the tournament (TOURNAMENTCLUBPLAYERS), grouped per team, and puts
 * one page per group in the activity's pager.
 */
class ClubPlayersLoader extends AsyncTask<Void, Void, ArrayList>
{
    final ClubPlayersActivity activity;

    ClubPlayersLoader(ClubPlayersActivity activity)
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
        ServiceRequest sr = RequestHelper.createRequest("TOURNAMENTCLUBPLAYERS");
        sr.addParameter("TournamentCode", activity.tournament.getCode());
        sr.addParameter("ClubID", activity.club.getId());
        if (sr.execute() == 0)
        {
            NodeList children = XmlUtils.getChildElements(sr.getResultNode());
            for (int i = 0; i < children.getLength(); i++)
            {
                result.add(ClubTeam.fromNode(children.item(i)));
            }
        }
        else
        {
            // A failed request leaves no groups, so the pager gets zero pages.
            activity.showToast(activity.getString(R.string.errorLoadingData));
        }
        sr.close();
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList result)
    {
        // Example: two groups with no players give a pager with two empty pages, yet no-results is
        // shown, because the check below counts players, not groups.
        activity.playerTeams = result;
        activity.players = new ArrayList();
        for (Object team : result)
        {
            activity.players.addAll(((ClubTeam) team).getPlayers());
        }
        // A new adapter is created because the page count comes from the list passed in here.
        activity.pagerAdapter = new ClubPlayersPagerAdapter(activity, activity.playerTeams);
        activity.pager.setAdapter(activity.pagerAdapter);
        if (activity.players.size() > 0)
        {
            activity.hideNoResults();
        }
        else
        {
            activity.showNoResults();
        }
        activity.hideLoading();
    }
}
