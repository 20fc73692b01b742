/*
 * Lists a tournament's players under letter section headers. onCreate attaches an adapter to an
 * empty list and calls loadPlayers, which starts a background thread running PlayersLoadRunnable
 * and shows a loading state. downloadPlayers requests the players overview for the tournament code
 * and builds the grouped list in the players field. At its end it posts updateRunnable to the UI
 * thread, and an empty result also sends message 0 to the activity's handler.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.SectionHeader;

import base.net.service.request.RequestHelper;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentPlayersActivity extends TournamentParentActivity {

	EntryAdapter adapter;
	ArrayList players = null;
	ListView listView;

	public static TournamentPlayersActivity playersInstance;

	Handler handler = new PlayersHandler(this);
	Runnable updateRunnable = new PlayerListUpdater(this);
	private Runnable loadRunnable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		playersInstance = this;
		readExtras();
		setActionBarTitle(getString(R.string.players));

		players = new ArrayList();
		adapter = new EntryAdapter(playersInstance, 0, players);
		listView = (ListView) findViewById(R.id.ListView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PlayerItemClickListener(this));

		loadPlayers();

		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
		// The bottom margin keeps the last rows above the part of the slider that stays visible.
		mlp.bottomMargin = peekSize;
		listView.setLayoutParams(mlp);

	}

    @Override
    protected LayoutBuilder createLayoutBuilder() {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_tournament_listviewactivity);
        return builder;
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	public void loadPlayers()
	{
		// Fill the list view
		loadRunnable = new PlayersLoadRunnable(this);
		Thread thread = new Thread(null, loadRunnable, "MagentoBackground");
		thread.start();
		listView.setVisibility(View.INVISIBLE);
		showLoading();
	}

	// Runs on the background thread; players are grouped under the first letter of their last name.
	static void downloadPlayers(TournamentPlayersActivity activity)
	{
		Tournament tournament = activity.tournament;
		if (tournament != null && tournament.getCode() != null)
		{
			// Each download starts from a new list assigned to the players field.
			activity.players = new ArrayList();
			ArrayList list = activity.players;
			list.removeAll(list);
			if (!TextUtils.isEmpty(activity.tournament.getCode()))
			{
				ServiceRequest request = RequestHelper.createRequest("DOWNLOADTOURNAMENTPLAYERSOVERVIEW");
				request.addParameter("TournamentCode", activity.tournament.getCode());
				// A return value of 0 is taken as success; any other value reports a loading
				// error.
				if (request.execute() == 0)
				{
					Node resultNode = request.getResultNode();
					if (resultNode != null)
					{
						NodeList playerNodes = XmlUtils.getChildElements(resultNode);
						// Starts empty, so the first player with a non-empty last name always
						// opens a section.
						String currentLetter = "";
						for (int i = 0; i < playerNodes.getLength(); i++)
						{
							Node playerNode = playerNodes.item(i);
							String lastName = XmlUtils.getString(playerNode, "LastName");
							String letter;
							// E.g. last names "Adams", "adams", "" and "Baker" give only the
							// headers A and B: the case-insensitive compare keeps "adams" under A,
							// and the empty name reuses the current letter.
							if (!TextUtils.isEmpty(lastName))
								letter = lastName.substring(0, 1);
							else
								letter = currentLetter;
							if (!letter.equalsIgnoreCase(currentLetter))
								activity.players.add(new SectionHeader(letter));
							Player player = Player.fromNode(playerNode);
							player.setEditable(Tournament.hasEditRights(activity.tournament, null));
							activity.players.add(player);
							currentLetter = letter;
						}
					}
				}
				else
				{
					RequestHelper.reportError(playersInstance, R.string.errorLoadingData, activity,
							"TournamentPlayersActivity", "Failed to load data from sync");
				}
				// Runs after both the success and the error branch of execute.
				request.close();
			}
			else
			{
				RequestHelper.reportError(playersInstance, R.string.errorLoadingData, activity, "TournamentPlayersActivity",
						"Cannot load tournament players from sync, tournamentcode is empty");
			}
			// An empty list, whether from no players or a failed request, also notifies the
			// handler.
			if (activity.players.size() == 0)
				activity.handler.sendEmptyMessage(0);
		}
		else
		{
			activity.showToast(playersInstance.getString(R.string.errorLoadingData));
		}
		// Posted on every path, including the one with no tournament or code.
		activity.runOnUiThread(activity.updateRunnable);
	}
	
}
