/*
 * Takes the club's tournaments from club.getTournaments() in the background and shows them in
 * ClubTournamentsActivity, with the loading state shown in between.
 */
package com.telbeza.club;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class ClubTournamentsLoader extends AsyncTask<Void, Void, ArrayList> {

    final ClubTournamentsActivity activity;

    ClubTournamentsLoader(ClubTournamentsActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

    @Override
    protected ArrayList doInBackground(Void... params){

        // The returned list is copied into the activity's list by addAll, so the adapter never
        // holds the club's own list.
        return activity.club.getTournaments();
    }

    @Override
    protected void onPostExecute(ArrayList result) {

        activity.tournaments.clear();
        activity.tournaments.addAll(result);

        // An empty result sets the list to GONE and shows no results.
        if (activity.tournaments.size() > 0) {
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
