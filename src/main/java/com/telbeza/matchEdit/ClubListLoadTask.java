/*
 * Loads the clubs for a fragment's club spinner off the UI thread, then fills and sets up that
 * spinner. onPreExecute reads the tournament settings into loadAllClubs, shows the progress bar
 * and disables the spinner. doInBackground then asks the service either for every club of the
 * fragment's tournament or for the single club of its club team. onPostExecute builds the spinner
 * adapter, preselects the club team's club and enables the club controls only in all-clubs mode.
 * The task reads and writes the fragment's package-visible fields directly, so those views must
 * exist before execute is called.
 */
package com.telbeza.matchEdit;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telbeza.club.Club;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.adapter.ClubListAdapter;

import base.net.service.request.RequestHelper;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** An asynchronous task that loads the clubs to choose from for the given tournament. */
class ClubListLoadTask extends AsyncTask<Void, Void, Object> {

    /** TRUE to load the list of clubs for the current tournament, FALSE to load only the club of the club team. */
    private boolean loadAllClubs;

    /** An encapsulating fragment. */
    final SelectPlayerFragment fragment;

    /**
     * Creates an instance of ClubListLoadTask.
     * @param fragment An encapsulating fragment.
     */
    ClubListLoadTask(SelectPlayerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Void[] params) {
        // Get all clubs
        ArrayList<Club> clubList = null;
        // Set by onPreExecute, which runs on the UI thread before this method, so the mode is
        // fixed for the whole task.
        if(loadAllClubs == true) {
            String tournamentCode = fragment.tournament.getCode();
            ServiceRequest request = new ServiceRequest("TOURNAMENTCLUBLIST");
            request.initialize();
            if(tournamentCode != null) {
                // The list is created before the request runs, so a failed request or an empty
                // result still returns an empty list rather than null; onPostExecute treats both
                // cases the same way, as an error.
                clubList = new ArrayList<>();
                request.addParameter("TournamentCode", tournamentCode);
                int errorCode = request.execute();

                if(errorCode == 0) {
                    Node clubListNode = request.getResultNode();
                    if(clubListNode != null){
                        // Handle nodes
                        NodeList items = clubListNode.getChildNodes();
                        if(items != null){
                            // Every child of the result node becomes one Club, in document order,
                            // so the spinner keeps the service's ordering.
                            for (int i = 0; i < items.getLength(); i++) {
                                Node node = items.item(i);
                                if(node != null){
                                    clubList.add(Club.fromNode(node));
                                }
                            }
                        }
                    }
                }
            } else {
                Log.e("TournamentClass", "Could not load CLUBLIST -> empty code");
                RequestHelper.reportError(fragment.activity, R.string.errorLoadingData, null, "ClubListLoadTask", request.getMessage());
            }
        } else {
            String tournamentCode = fragment.tournament.getCode();
            int clubID = fragment.clubTeam.getClubId();
            // clubNumber stays null here, so the check below passes only with a non-empty
            // tournament code and a club ID above zero; for example, ID 0 skips the request and
            // the method returns null.
            String clubNumber = null;

            Club club = null;

            if (!TextUtils.isEmpty(tournamentCode) && (clubID > 0 || !TextUtils.isEmpty(clubNumber))){
                // Get club data
                ServiceRequest request= new ServiceRequest("TOURNAMENTCLUB");
                request.initialize();
                request.addParameter("TournamentCode", tournamentCode);
                request.addParameter("ClubID", clubID);
                request.addParameter("ClubNumber", clubNumber);
                Node node;
                // Succeeds only when the request returns 0 and the response has a Club child;
                // otherwise the error is reported and club stays null.
                if (request.execute() == 0 && (node = XmlUtils.findChildNode(request.getResponse(), "Club")) != null) {
                    club = Club.fromNode(node);
                } else {
                    RequestHelper.reportError(fragment.activity, R.string.errorLoadingData, null, "ClubListLoadTask", request.getMessage());
                }
            } else {
                Log.e("ClubClass", "loadTournamentClubFromSync failed :: invalid parameter(s) ");
            }
            // In single-club mode the result is a one-element list or null, never an empty list.
            if(club != null){
                clubList = new ArrayList<>();
                clubList.add(club);
            }
        }
        return clubList;
    }

    @Override
    protected void onPostExecute(Object clubs) {
        // doInBackground returns either null or an ArrayList of Club, so this cast holds.
        ArrayList<Club> clubList = (ArrayList<Club>)clubs;

        if(clubList != null && !clubList.isEmpty()) {
            // Create the adapter from the club list of the current tournament
            fragment.clubSpinner.setAdapter(new ClubListAdapter(fragment.activity, 0, new ArrayList<>(clubList)));

            // Set the spinner to the club of the club team, if there is a club team
            if(fragment.clubTeam != null) {
                // Picks the first entry whose class is exactly Club and whose ID equals the club
                // team's club ID; with no match the spinner keeps its default position.
                for (int i = 0; i < fragment.clubSpinner.getAdapter().getCount(); i++) {
                    Object o = fragment.clubSpinner.getAdapter().getItem(i);
                    if (o.getClass() == Club.class && fragment.clubTeam.getClubId() == ((Club) o).getId()) {
                        fragment.clubSpinner.setSelection(i);
                        break;
                    }
                }
            }
        } else {
            // We failed to create a valid adapter
            fragment.activity.showError("failed to download clubs");
        }

        fragment.clubProgress.setVisibility(View.GONE);
        // The spinner and the all-clubs check box are usable only in all-clubs mode; in
        // single-club mode the box is also hidden.
        fragment.clubSpinner.setEnabled(loadAllClubs);
        fragment.allClubsCheck.setEnabled(loadAllClubs);
        if (loadAllClubs){
            fragment.allClubsCheck.setVisibility(View.VISIBLE);
        } else {
            fragment.allClubsCheck.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPreExecute() {
        // Read here, on the UI thread, from the activity's tournament rather than the fragment's.
        loadAllClubs = fragment.activity.tournament.getSettings().allowClubSelection;
        fragment.clubProgress.setVisibility(View.VISIBLE);
        fragment.clubSpinner.setEnabled(false);
    }
}
