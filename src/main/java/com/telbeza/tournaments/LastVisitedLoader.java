/*
 * Reads the last-visited tournaments from the local TournamentDataSource on a background thread
 * and shows them in LastVisitedTournamentsActivity's list, or the no-results view when there are
 * none. It touches no swipe-refresh layout, since its activity has none.
 */
package com.telbeza.tournaments;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.TournamentDataSource;
import com.telbeza.banners.BannerLoader;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

/**
 * Loads the tournaments that are flagged as last visited
 */
class LastVisitedLoader extends AsyncTask<Boolean, Object, ArrayList<Tournament>> {
	final LastVisitedTournamentsActivity activity;

	LastVisitedLoader(LastVisitedTournamentsActivity activity,
			LastVisitedClickListener unused) {
		super();
		this.activity = activity;

	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}

	@Override
	protected ArrayList<Tournament> doInBackground(Boolean... pars){
		ArrayList<Tournament> tournaments = new ArrayList<Tournament>();

		// A new data source is created and stored on the activity on each run; it is opened before
		// the query and closed right after it.
		activity.tournamentSource = new TournamentDataSource(activity.context);
		activity.tournamentSource.open();

		// The empty list created above is replaced by the one built from the cursor.
		tournaments = Tournament.fromCursor(activity.tournamentSource.getLastVisited());

		activity.tournamentSource.close();

		// Load the banners
		BannerLoader.loadBanners(tournaments);

		return tournaments;

	}

	@Override
	protected void onPostExecute(ArrayList<Tournament> tournaments) {
		activity.listView.setAdapter(new EntryAdapter(activity.context, 0,
				tournaments));

		if (tournaments.size() > 0) {
			activity.listView.setVisibility(View.VISIBLE);
			activity.hideNoResults();
		} else {
			activity.listView.setVisibility(View.GONE);
			activity.showNoResults();
		}
		activity.hideLoading();
	}

}
