/*
 * Downloads the list of tournaments for the start screen from the DOWNLOADTOURNAMENTS service,
 * keeps those that have a code, and puts the app's selected tournament first. The result replaces
 * the activity list's adapter, and either the list or the no-results view is shown, depending on
 * whether anything came back.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.EntryAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import base.net.service.request.RequestHelper;

class TournamentSingleListLoadTask extends AsyncTask<Boolean, Void, ArrayList>
{
    final TournamentSingleListActivity activity;

    TournamentSingleListLoadTask(
            TournamentSingleListActivity tournamentSingleListActivity,
            TournamentSingleListClickListener unused)
    {
        activity = tournamentSingleListActivity;
    }

    @Override
    protected ArrayList doInBackground(Boolean... params)
    {
        ArrayList tournaments = new ArrayList();

        ServiceRequest request =
                RequestHelper.createRequest("DOWNLOADTOURNAMENTS");
        // League mode asks for the mostPopulairleagues choice, otherwise mostPopulair; the domain
        // and sport ids come from string resources.
        request.addParameter("ChoiceCode", ApplicationController.getConfig().isLeagueMode() ? "mostPopulairleagues" : "mostPopulair" );
        request.addParameter("DomainID", activity.activity.getString(R.string.domainID));
        request.addParameter("SportID", activity.activity.getString(R.string.sportID));

        int rc = request.execute();
        // Any non-zero return code leaves the list empty, with no error shown.
        if (rc == 0) {
            Node tournamentsNode = XmlUtils.findNode(request.getResponse(), "Tournaments");
            if (tournamentsNode != null) {
                NodeList tournamentNodes = tournamentsNode.getChildNodes();
                for (int i = 0; i < tournamentNodes.getLength(); i++) {
                    Tournament tournament = Tournament.fromNode(tournamentNodes.item(i));
                    if (!(TextUtils.isEmpty(tournament.getCode())))
                        tournaments.add(tournament);

                }
            }
        }
        // The selected tournament is moved to the top of the list
        if (ApplicationController.getInstance().getSelectedTournament() != null &&
                !TextUtils.isEmpty((ApplicationController.getInstance().getSelectedTournament().getCode()))) {
            // The first entry with the same code, ignoring case, is removed; breaking right after
            // the removal keeps the for-each from failing on the changed list.
            for (Object t : tournaments) {
                if (t.getClass() == Tournament.class) {
                    if (ApplicationController.getInstance().getSelectedTournament().getCode().equalsIgnoreCase(
                            ((Tournament) t).getCode())) {
                        tournaments.remove(t);
                        break;
                    }
                }
            }

            // The selected tournament is inserted even when it was not in the download: with A, B,
            // C and B selected the list becomes B, A, C; with D selected it becomes D, A, B, C.
            tournaments.add(0, ApplicationController.getInstance().getSelectedTournament());
        }
        return tournaments;
    }

    @Override
    protected void onPostExecute(ArrayList results)
    {
        // A new adapter is built on each run, replacing the previous one.
        EntryAdapter adapter = new EntryAdapter(activity.activity, 0, results);

        activity.listView.setAdapter(adapter);
        if (results.size() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.showNoResults();
        }

        activity.hideLoading();

    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }
}
