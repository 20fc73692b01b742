/*
 * Lists the tournaments last visited. onCreate builds the layout, sets the title, starts one
 * LastVisitedLoader and sends taps to LastVisitedClickListener. There is no pull-to-refresh, so
 * the list loads only when the activity is created.
 */
package com.telbeza.tournaments;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import base.core.drawer.LayoutBuilder;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.TournamentDataSource;
import com.telbeza.sportapp.parentActivity;

/**
 * Activity for listing the last visited tournaments.
 */
public class LastVisitedTournamentsActivity extends parentActivity {

	ListView listView;
	Context context;
	/**
	 * Assigned by LastVisitedLoader on each run, not by this activity.
	 */
	TournamentDataSource tournamentSource;

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder layoutBuilder = super.createLayoutBuilder();
		layoutBuilder.setContentLayout(R.layout.activity_tournaments_lastvisited);

		return layoutBuilder;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		// Set the title
		setActionBarTitle(getString(R.string.lastvistedtournaments));

		// Get the overview listview
		listView = (ListView) findViewById(R.id.listView);

		LastVisitedLoader loader = new LastVisitedLoader(this, null);
		loader.execute(false);
		listView.setOnItemClickListener(new LastVisitedClickListener(this));
	}
}
