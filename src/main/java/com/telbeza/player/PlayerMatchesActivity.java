/*
 * Lists one player's matches in one tournament. onCreate binds an EntryAdapter in the
 * PLAYER_MATCHES style over an empty list. It then starts loadRunnable on a new thread and shows a
 * progress dialog. loadMatches makes a blocking service request, so it belongs off the UI thread.
 * It fills the player's name fields from the response's info node, builds one Match per child of
 * the result node, and finally posts uiUpdateRunnable with runOnUiThread.
 */
package com.telbeza.player;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import base.net.service.request.RequestHelper;
import base.core.drawer.LayoutBuilder;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PlayerMatchesActivity extends parentActivity{
	public static PlayerMatchesActivity instance = null;
	ProgressDialog progressDialog = null;
	ListView matchesListView;
	EntryAdapter adapter;
	ArrayList matches = null;
	Match match;
	private Runnable loadRunnable;
	Handler handler = new PlayerMatchesHandler(this);

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.playermatchesactivity);
		return builder;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		instance = this;
		readExtras();

		matches = new ArrayList();
		this.adapter = new EntryAdapter(this, 0, matches);
		this.adapter.setStyle(AdapterStyle.PLAYER_MATCHES);

		matchesListView = (ListView) findViewById(R.id.matchesListView);	
		matchesListView.setAdapter(this.adapter);
		matchesListView.setOnItemClickListener(new PlayerMatchClickListener(this));

		loadRunnable = new PlayerMatchesLoader(this);

		// The thread is started before the dialog is shown; the third argument is only the
		// thread's name.
		Thread thread =  new Thread(null, loadRunnable, "MagentoBackground");
		thread.start();
		progressDialog = ProgressDialog.show(
				PlayerMatchesActivity.this, 
				instance.getString(R.string.pleasewait), 
				instance.getString(R.string.retrievingdata), 
				true);

		// Cancelling only dismisses the dialog; nothing shown here stops the background thread.
		progressDialog.setCancelable(true);
	}

	/**
	 * Built as a field initializer, so it exists before onCreate and before any load can post it.
	 */
	private Runnable uiUpdateRunnable = new PlayerMatchesUpdater(this);

	final void loadMatches() {
		// Starts a new list object rather than clearing the one the adapter was created with, so
		// the adapter's list and this field are no longer the same object.
		matches = new ArrayList();
		matches.removeAll(matches);

		ServiceRequest request = new ServiceRequest("PLAYERTOURNAMENTMATCHES");
		request.initialize();
		// The cache time starts at 300 and is lowered to 120 below when the configuration asks for
		// short caching.
		request.setCacheTime(300);

		request.addParameter("TournamentCode", tournament.getCode());
		request.addParameter("TournamentPlayerID", player.getId());
		request.addParameter("LCID", getString(R.string.LCID));
		// The inherited tournament and player fields must already be set, normally by readExtras
		// in onCreate.
		request.addParameter("IsLeague", tournament.isLeague());

		if(ApplicationController.getConfig().useShortCache()) {
			request.setCacheTime(120);
		}

		// A return value of 0 is treated as success; any other value reports an error and leaves
		// the list empty.
		if (request.execute() == 0) {
			Node queryResults = request.getResultNode();
			Node playerResult = request.getInfoNode();
			player.setFirstName(XmlUtils.getChildText(playerResult, "FirstName"));
			player.setMiddleName(XmlUtils.getChildText(playerResult, "MiddleName"));
			player.setLastName(XmlUtils.getChildText(playerResult, "LastName"));
			player.setMemberId(XmlUtils.getChildText(playerResult, "MemberID"));
			if (queryResults != null) {
				NodeList matchNodes = queryResults.getChildNodes();

				for (int i = 0; i < matchNodes.getLength(); i++) {
					Node matchNode = matchNodes.item(i);
					Match match = Match.fromNode(matchNode, false);
					// Every match gets the same editable flag, computed from the tournament.
					match.setEditable(Tournament.isEditable(tournament, null));
					matches.add(match);
				}
			}
		} else {
			RequestHelper.reportError(instance, R.string.errorLoadingData, PlayerMatchesActivity.this, "PlayerMatchesActivity", "Failed to load PlayerTournamentMatches");
		}

		request.close();

		// An empty list, whether from a failed request or a result with no matches, sends message
		// 0 to the handler; the UI update is still posted afterwards.
		if(matches.size() == 0)
			handler.sendEmptyMessage(0);

		runOnUiThread(uiUpdateRunnable);
	}

	@Override
	public void onResume(){
		super.onResume();
	}
}
