/*
 * Runs a player search on a background thread and shows the outcome in the activity. onPreExecute
 * shows the loading state, and doInBackground searches by name and loads banners off the UI
 * thread. onPostExecute hides the loading state, binds the players through a new player-styled
 * adapter, and toggles between the list and the no-results view.
 */
package com.telbeza.search;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.banners.BannerLoader;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;

import java.util.ArrayList;

class PlayerSearchTask extends AsyncTask<String, Void, ArrayList<Player>> {
	
	final SearchPlayerActivity activity;
	
	PlayerSearchTask(SearchPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected ArrayList<Player> doInBackground(String... params) {
		// Only the first parameter is used as the query, so execute must get at least one string.
		String query = params[0];
		ArrayList<Player> players = Player.searchPlayers(query);
		// Banners are loaded here rather than in onPostExecute, which keeps that work off the UI
		// thread.
		BannerLoader.loadBanners(players);
		return players;
	}
	
	@Override
	protected void onPostExecute(ArrayList<Player> players) {
		activity.hideLoading();
        // A new adapter is built for each result set, so earlier results are replaced, not
        // appended.
        EntryAdapter adapter = new EntryAdapter(activity, 0, players);
        adapter.setStyle(AdapterStyle.PLAYER);
        activity.playerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    	// When the list is empty it is hidden, and both a toast and the no-results view appear.
    	// When it has rows, the no-results view is hidden and the list is shown.
    	if (players.size() > 0)	{
    		activity.hideNoResults();
    		activity.playerList.setVisibility(View.VISIBLE);
    	} else {
    		activity.playerList.setVisibility(View.GONE);
    		activity.showToast(activity.getString(R.string.nosearchresults));
            activity.showNoResults();
    	}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
    }
}
