/*
 * Searches the tournament's players on a background thread and shows them in the select-player
 * list. doInBackground sends a TOURNAMENTFINDPLAYERS request with the tournament code, club id,
 * query and a limit of 15. It turns each child of the Players node into a Player, then appends a
 * hint string when the server reports more results. onPreExecute and onPostExecute switch between
 * the progress view and the list.
 */
package com.telbeza.matchEdit;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telbeza.common.DateFormatter;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.EntryAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class SearchPlayersTask extends AsyncTask<String, Integer, Object> {

	final SelectPlayerFragment fragment;

	SearchPlayersTask(SelectPlayerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(String... params) {
		// If the tournament allows other clubs, the club id comes from params[0] and stays 0 when
		// it does not parse. Otherwise the club team's own club id is used and params[0] is
		// ignored. Example: with other clubs allowed, "42" searches club 42 and "abc" sends 0.
		int clubID = this.fragment.tournament.getSettings().allowOtherClubs ? 0
				: this.fragment.clubTeam.getClubId();
		if (this.fragment.tournament.getSettings().allowOtherClubs) {
			try {
				clubID = Integer.valueOf(params[0]);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		String query = params[1];
		String tournamentCode = this.fragment.tournament.getCode();
		ArrayList<Object> players = new ArrayList<Object>();
		// An empty tournament code skips the request and returns an empty list.
		if (!TextUtils.isEmpty(tournamentCode)) {
			ServiceRequest servRequest = new ServiceRequest(
					"TOURNAMENTFINDPLAYERS");
			servRequest.initialize();
			servRequest.addParameter("TournamentCode", tournamentCode);
			servRequest.addParameter("ClubID", clubID);
			servRequest.addParameter("Query", query);

			servRequest.addParameter("TopX", 15);

			// Only a return value of zero counts as success. Any other value leaves the list
			// empty.
			if (servRequest.execute() == 0) {
				Node root = servRequest.getResultNode();
				Node playersNode = XmlUtils.getChildNode(root,
						"Players");
				NodeList nodeList;

				if (playersNode != null) {
					nodeList = XmlUtils.getChildElements(playersNode);

					for (int i = 0; i < nodeList.getLength(); i++) {
						Node playerNode = nodeList.item(i);
						Player player = Player.fromNode(playerNode);
						players.add(player);
					}
				}
				Node result = XmlUtils.getChildNode(root,
						"Result");

				// The hint string is added as a row after the players, so the list mixes Player
				// objects and a String.
				if (result != null
						&& XmlUtils.getChildBoolean(result,
								"HasMoreResults")) {
					players.add(ApplicationController.getInstance().getString(R.string.refineSearchQuery));
				}

			}
			// The request is closed whether or not it succeeded.
			servRequest.close();
		} else {
			Log.e("TournamentClass",
					"findOrganizationPlayer :: could not find players for tc= "
							+ tournamentCode);
		}

		return players;
	}

	@Override
	protected void onPostExecute(Object result) {

		final ArrayList<Object> playerlist = (ArrayList<Object>) result;
		this.fragment.playersProgress.setVisibility(View.GONE);
		this.fragment.playersList.setVisibility(View.VISIBLE);
		// The no-results text is made visible on every completion, whatever the result.
		this.fragment.emptyText.setVisibility(View.VISIBLE);
		this.fragment.emptyText.setText(this.fragment.activity
				.getString(R.string.nosearchresults));

		// Both branches set a PLAYER-style adapter. An empty result gets a fresh empty list.
		if (!DateFormatter.isEmpty(playerlist)) {
			EntryAdapter items = new EntryAdapter(
					this.fragment.activity, 0,
					playerlist);
			items.setStyle(AdapterStyle.PLAYER);
			this.fragment.playersList.setAdapter(items);

		} else {
			EntryAdapter items = new EntryAdapter(
					this.fragment.activity, 0,
					new ArrayList<Object>());
			items.setStyle(AdapterStyle.PLAYER);
			this.fragment.playersList.setAdapter(items);

		}
	}

	@Override
	protected void onPreExecute() {
		// Hides the list and the empty text while the search runs, so only the progress view is
		// visible.
		fragment.playersProgress.setVisibility(View.VISIBLE);
		fragment.playersList.setVisibility(View.GONE);
		fragment.emptyText.setVisibility(View.GONE);
	}
}
