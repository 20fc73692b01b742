/*
 * Downloads the popular tournaments or the popular leagues, depending on
 * PopularTournamentsActivity's choiceCode. The tournaments whose ids are non-empty go to the
 * activity's list. The three phases run in order: show the indicators, request and parse off the
 * UI thread, then bind the adapter and stop the indicators. An empty result shows the no-results
 * view instead of the list.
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
 * Loads the popular tournaments or leagues
 */
class PopularLoader extends AsyncTask<Boolean, Object, ArrayList<Tournament>> {
	final PopularTournamentsActivity activity;

	PopularLoader(PopularTournamentsActivity activity,
			PopularClickListener unused) {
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

		// choiceCode is read on the background thread, so the request uses whatever value onCreate
		// or onResume last left on the activity.
		request.addParameter("ChoiceCode", activity.choiceCode);
		request.addParameter("DomainID", activity.context.getString(R.string.domainID));
		request.addParameter("SportID", activity.context.getString(R.string.sportID));
		int result = request.execute();
		// A non-zero result skips parsing and returns an empty list.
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
		// Load the tournament banners
		BannerLoader.loadBanners(tournaments);

		return tournaments;
	}

	@Override
	protected void onPostExecute(ArrayList<Tournament> tournaments) {

		activity.listView.setAdapter(new EntryAdapter(activity.context, 0,
				tournaments));
		// Example: a response with no usable tournaments gives size 0, so the list is hidden and
		// the no-results view is shown.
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
