/*
 * Lists recently updated tournaments. onCreate sets the title, sends taps to
 * LastUpdatedClickListener and swipe events to this activity, then starts a LastUpdatedLoader;
 * each pull starts a new one. It reuses the popular-tournaments layout, which supplies the
 * listView and swipe_container ids.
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
 * 
 * The activity for listing the tournament's that have been updated lately
 * 
 */
public class TournamentsLastUpdatedActivity extends parentActivity
		implements OnRefreshListener {

	ListView listView;
	Context context;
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
		setActionBarTitle(getString(R.string.lastupdated));

		// Get the overview listview
		listView = (ListView) findViewById(R.id.listView);

		listView.setOnItemClickListener(new LastUpdatedClickListener(this));

		// Assigned before the loader starts, because the loader's onPreExecute calls setRefreshing
		// on it.
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);

		LastUpdatedLoader loader = new LastUpdatedLoader(this,null);
		loader.execute(false);
	}

	@Override
	public void onRefresh() {
		LastUpdatedLoader loader = new LastUpdatedLoader(this, null);
		loader.execute(true);
	}
}
