/*
 * Fetches tournaments from the "DOWNLOADTOURNAMENTS" service using the activity's choiceCode and
 * parses the children of the "Tournaments" node into Tournament objects for
 * LivescoreTournamentsActivity. onPreExecute starts the loading and swipe indicators, and
 * doInBackground does the network call and parsing. onPostExecute binds the adapter, switches
 * between the list and the no-results view, and stops both indicators. The request comes from
 * RequestHelper.createRequest rather than being built and initialized here.
 */
package com.telbeza.tournaments;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import base.net.service.request.RequestHelper;
import com.telbeza.banners.BannerLoader;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads the livescore tournaments
 */
class LivescoreLoader extends AsyncTask<Boolean, Object, ArrayList<Tournament>> {
	final LivescoreTournamentsActivity activity;

	LivescoreLoader(LivescoreTournamentsActivity activity,
			LivescoreClickListener unused) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
		activity.refreshLayout.setRefreshing(true);
	}

	@Override
	protected ArrayList<Tournament> doInBackground(Boolean... pars) {
		ArrayList<Tournament> tournaments = new ArrayList<Tournament>();

		ServiceRequest request = RequestHelper
				.createRequest("DOWNLOADTOURNAMENTS");
		request.addParameter("ChoiceCode", activity.choiceCode);
		request.addParameter("DomainID", activity.context.getString(R.string.domainID));
		request.addParameter("SportID", activity.context.getString(R.string.sportID));
		int result = request.execute();
		// Only result 0 leads to parsing; any other code returns an empty list, and the screen
		// then shows its no-results text.
		if (result == 0) {
			Node body = XmlUtils.findNode(request.getResponse(), "Tournaments");
			if (body != null) {
				NodeList nodes = body.getChildNodes();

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
		activity.listView.setAdapter(new EntryAdapter(activity.context, 0,
				tournaments));

		// Example: two tournaments with ids make the list visible, while zero sets it to GONE so
		// the no-results view takes its place.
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
