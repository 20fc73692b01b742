/*
 * Copies the per-team statistics held on the activity's match into the stats table's text views,
 * then shows the table and hides the loading indicator. loadStats posts it with runOnUiThread, so
 * it runs on the UI thread after the service request. Views are found through the static
 * TeamMatchStatsActivity.instance while the data comes from the activity field, so both must refer
 * to the same live activity. Each number is prefixed with "" so that setText gets a String;
 * setText(int) would treat the number as a resource id.
 */
package com.telbeza.match;

import android.view.View;
import android.widget.TextView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;

class StatsViewUpdater implements Runnable
{
	final TeamMatchStatsActivity	activity;

	StatsViewUpdater(TeamMatchStatsActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Team 1 values go to the team1 views and team 2 values to the team2 views, row by row. The
	 * games row shows sets or games according to the same score type test that relabels the
	 * header.
	 */
	@Override
	public void run()
	{
		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1MatchPoints)).setText("" + activity.match
				.getTeam1().getMatchPoints());
		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2MatchPoints)).setText("" + activity.match
				.getTeam2().getMatchPoints());

		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Won)).setText("" + activity.match.getTeam1().getMatchesWon());
		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Won)).setText("" + activity.match.getTeam2().getMatchesWon());

		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Draw)).setText("" + activity.match.getTeam1().getMatchesDraw());
		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Draw)).setText("" + activity.match.getTeam2().getMatchesDraw());

		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Lost)).setText("" + activity.match.getTeam1().getMatchesLost());
		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Lost)).setText("" + activity.match.getTeam2().getMatchesLost());

		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Matches)).setText("" + activity.match.getTeam1().getMatches());
		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Matches)).setText("" + activity.match.getTeam2().getMatches());

		// Above zero, the labels read sets and points; otherwise the layout's own labels stay. The
		// games row then shows the sets won.
		if (ApplicationController.getConfig().getScoreType() > 0)
		{
			((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.gamesText)).setText(R.string.sets);
			((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.pointsText)).setText(R.string.points);
		}

		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Games)).setText("" + (ApplicationController.getConfig().getScoreType() > 0 ? activity.match.getTeam1().getSetsFor() : activity.match.getTeam1().getGamesFor()));
		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Games)).setText("" + (ApplicationController.getConfig().getScoreType() > 0 ? activity.match.getTeam2().getSetsFor() : activity.match.getTeam2().getGamesFor()));

		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Points)).setText("" + activity.match.getTeam1().getSubMatchPointsFor());
		((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Points)).setText("" + activity.match.getTeam2().getSubMatchPointsFor());

		// The table was made invisible in onCreate and is shown again only here, after every field
		// is filled.
		activity.table.setVisibility(View.VISIBLE);

		activity.hideLoading();
	}
}
