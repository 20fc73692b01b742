/*
 * Runnable that calls loadStats on its activity, which is how TeamMatchStatsActivity runs that
 * load on a background thread.
 */
package com.telbeza.match;

class MatchStatsLoader implements Runnable
{
	final TeamMatchStatsActivity	activity;

	MatchStatsLoader(TeamMatchStatsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.loadStats();
	}
};
