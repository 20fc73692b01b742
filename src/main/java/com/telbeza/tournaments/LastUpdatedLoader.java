/*
 * Fetches the tournaments the service reports under the "lastUpdate" choice and shows them in
 * TournamentsLastUpdatedActivity's list. onPreExecute shows the loading state and swipe spinner.
 * doInBackground sends the request off the UI thread and parses the "Tournaments" XML into a list.
 * onPostExecute binds that list and clears both indicators. The activity's context, listView and
 * refreshLayout must be set before execute is called, because these phases read them.
 */
package com.telbeza.tournaments;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.telbeza.banners.BannerLoader;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads the tournaments that have had a recent update.
 */
class LastUpdatedLoader extends AsyncTask<Boolean, Object, ArrayList<Tournament>> {
	final TournamentsLastUpdatedActivity activity;

	LastUpdatedLoader(TournamentsLastUpdatedActivity activity,
			LastUpdatedClickListener unused) {
		super();
		this.activity = activity;

	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
		activity.refreshLayout.setRefreshing(true);
	}

	@Override
	protected ArrayList<Tournament> doInBackground(Boolean... params) {

		ArrayList<Tournament> tournaments = new ArrayList<Tournament>();

		// Create a serviceRequest
		ServiceRequest request = new ServiceRequest(
				"DOWNLOADTOURNAMENTS");
		request.initialize();
		request.addParameter("ChoiceCode", "lastUpdate");
		request.addParameter("DomainID", activity.context.getString(R.string.domainID));
		request.addParameter("SportID", activity.context.getString(R.string.sportID));
		// Only zero is treated as success; any other code leaves the list empty, which later shows
		// the no-results view.
		int result = request.execute();
		if (result == 0) {
			Node body = XmlUtils.findNode(request.getResponse(), "Tournaments");
			if (body != null) {
				NodeList nodes = body.getChildNodes();
				// Example: three children, one of which parses to an empty or null id, yield a
				// list of two.
				for (int i = 0; i < nodes.getLength(); i++) {
					Node node = nodes.item(i);
					Tournament tournament = Tournament.fromNode(node);
					// Check the tournament for value
					if (TextUtils.isEmpty(tournament.getId())) {
						continue;
					}
					tournaments.add(tournament);
				}
			}
		}
		// Load the banners
		BannerLoader.loadBanners(tournaments);
		return tournaments;
	}

	@Override
	protected void onPostExecute(ArrayList<Tournament> tournaments) {

		EntryAdapter adapter = new EntryAdapter(activity.context, 0,
				tournaments);
		adapter.setStyle(AdapterStyle.LAST_UPDATED);
		activity.listView.setAdapter(adapter);

		// The adapter is set before this check, so an empty result still replaces any rows shown
		// earlier.
		if (tournaments.size() > 0) {
			activity.listView.setVisibility(View.VISIBLE);
			activity.hideNoResults();
		} else {
			activity.listView.setVisibility(View.GONE);
			activity.showNoResults();
		}
		activity.hideLoading();
		activity.refreshLayout.setRefreshing(false);
	}
}
