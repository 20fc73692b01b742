/*
 * Lists the tournaments that have a livescore. onCreate sets the title and the no-results text,
 * wires taps and the swipe container, then starts a LivescoreLoader, and each pull-to-refresh
 * starts another. The loader reads choiceCode, context, listView and refreshLayout from this
 * activity, so all of them are assigned before the first execute.
 */
package com.telbeza.tournaments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.widget.ListView;

import base.core.drawer.LayoutBuilder;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

/**
 * Activity for listing the tournaments that have a livescore.
 */
public class LivescoreTournamentsActivity extends parentActivity implements
		OnRefreshListener {
	ListView listView;
	Context context;
	/**
	 * Sent as the request's ChoiceCode; nothing in this activity changes it.
	 */
	String choiceCode = "livescore";
	SwipeRefreshLayout refreshLayout;

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder layoutBuilder = super.createLayoutBuilder();
		layoutBuilder.setContentLayout(R.layout.activity_tournaments_popular);

		return layoutBuilder;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		// Set the label
		setActionBarTitle(getString(R.string.livescore));
		setNoResultsText(getString(R.string.noLivescoreTournaments));

		// Get the overview listview
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new LivescoreClickListener(this));

		// Assigned before the loader starts, because the loader's onPreExecute calls setRefreshing
		// on it.
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);

		LivescoreLoader loader = new LivescoreLoader(this, null);
		loader.execute(false);
	}

	@Override
	public void onRefresh() {
		LivescoreLoader loader = new LivescoreLoader(this, null);
		loader.execute(true);
	}
}
