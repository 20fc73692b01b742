/*
 * Lists the most popular tournaments or leagues. onCreate picks a default choiceCode from the
 * league-mode config, and onNewIntent stores any newer intent. onResume lets an intent extra
 * override the code, sets a matching title and starts a PopularLoader; pull-to-refresh starts
 * another. Because loading happens in onResume, the list reloads each time the screen comes back
 * to the foreground, not only when it is created.
 */
package com.telbeza.tournaments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.widget.ListView;

import base.core.drawer.LayoutBuilder;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;

/**
 * 
 * Activity for listing the most popular tournaments.
 * 
 */
public class PopularTournamentsActivity extends parentActivity implements
		OnRefreshListener {
	ListView listView;
	Context context;
	String choiceCode="mostPopulair";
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

		// Set the title
		setActionBarTitle(getString(R.string.popular));

		// Get the overview listview
		listView = (ListView) findViewById(R.id.listView);

		// Set the click listener
		listView.setOnItemClickListener(new PopularClickListener(this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.swipeRefresh_1,
				R.color.swipeRefresh_2,
				R.color.swipeRefresh_3,
				R.color.swipeRefresh_4);
		// Example: with league mode on, the code becomes "mostPopulairleagues"; otherwise it stays
		// "mostPopulair".
		choiceCode = "mostPopulair";
		if (ApplicationController.getConfig().isLeagueMode()){
			choiceCode ="mostPopulairleagues";
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent makes the next onResume read the new extras rather than the ones
		// from the launch.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// When an extras bundle is present, its value replaces the config-based code set in
			// onCreate.
			choiceCode = extras.getString("choiceCode");
		}
		// The comparison ignores case, so "MostPopulairLeagues" also gets the leagues title.
		if (choiceCode.equalsIgnoreCase("mostPopulairleagues")) {
			setActionBarTitle(getString(R.string.mostpopulairleagues));
		} else {
			setActionBarTitle(getString(R.string.mostpopulairtournaments));
		}
		PopularLoader loader = new PopularLoader(this, null);
		loader.execute(false);
	}

	@Override
	public void onRefresh() {
		PopularLoader loader = new PopularLoader(this, null);
		loader.execute(true);
	}
}
