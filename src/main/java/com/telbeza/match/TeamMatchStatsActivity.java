/*
 * Shows the two teams' match statistics in a table. onCreate reads the extras, starts a background
 * thread running MatchStatsLoader, hides the table and shows a loading indicator. loadStats calls
 * the service, writes the results into the match's existing team objects and posts
 * StatsViewUpdater to the UI thread. The static instance field is shared with StatsViewUpdater,
 * which finds its views through it.
 */
package com.telbeza.match;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableLayout;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

import base.core.drawer.LayoutBuilder;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Deprecated
public class TeamMatchStatsActivity extends parentActivity
{
	/**
	 * Set in onCreate; StatsViewUpdater and the error toast in loadStats reach the activity
	 * through it.
	 */
	public static TeamMatchStatsActivity	instance;

	TableLayout								table;

	private Runnable						loader;
	/**
	 * Created with the field initialiser, holding this activity from the start.
	 */
	private Runnable						updater	= new StatsViewUpdater(this);

	/**
	 * Runs on the background thread. Unlike loadTeamStats it creates no missing teams, so team 1
	 * and team 2 must already be set on the match.
	 */
	final void loadStats()
	{
		ServiceRequest request = new ServiceRequest("CALCULATETEAMMATCHSTATS", 300);

		request.addParameter("TournamentCode", tournament.getCode());
		request.addParameter("MatchID", match.getId());
		request.addParameter("LCID", getString(R.string.LCID));

		boolean error = false;

		if (request.execute() == 0)
		{
			Node node = request.getResultNode();

			if (node != null)
			{
				NodeList teamNodes = node.getChildNodes();

				for (int i = 0; i < teamNodes.getLength(); i++)
				{
					Node teamNode = teamNodes.item(i);
					ClubTeam team;

					if (i == 0)
					{
						team = match.getTeam1();
					}
					else
					{
						team = match.getTeam2();
					}

					team.setMatchPoints(XmlUtils.getInt(teamNode, "MatchPoints"));
					team.setMatchesDraw(XmlUtils.getInt(teamNode, "MatchesDraw"));
					team.setMatchesLost(XmlUtils.getInt(teamNode, "MatchesLost"));
					team.setMatchesWon(XmlUtils.getInt(teamNode, "MatchesWon"));
					team.setGamesFor(XmlUtils.getInt(teamNode, "GamesFor"));
					team.setSetsFor(XmlUtils.getInt(teamNode, "SetsFor"));
					team.setSubMatchPointsFor(XmlUtils.getInt(teamNode, "SubMatchPointsFor"));
					// read but not stored
					XmlUtils.getInt(teamNode, "SubMatchPointsAgainst");
				}
			}
		}
		else
			error = true;

		// Only a non-zero execute result counts as an error; a null result node gives no toast.
		if (error)
			showToast(instance.getString(R.string.errorLoadingData));

		request.close();

		// Posted even after an error, so the table then shows whatever values the teams already
		// held.
		runOnUiThread(updater);
	}

	@Override
	protected LayoutBuilder createLayoutBuilder()
	{
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.teammatchstatsactivity);

		return builder;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		instance = this;

		readExtras();

		TextUtils.isEmpty(match.getMatchDay());

		table = (TableLayout) findViewById(R.id.tableLayout);

		loader = new MatchStatsLoader(this);
		// The updater that loadStats posts with runOnUiThread cannot run until onCreate returns,
		// so hiding the table and showing the loading indicator below still happen before it.
		new Thread(null, loader, "MagentoBackground").start();

		table.setVisibility(View.INVISIBLE);

		showLoading();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

}
