/*
 * Hosts the add-player screen. It reads the club team, tournament and sub match from the intent
 * extras and shows them through a one-page pager whose page is a SelectPlayerFragment. These
 * fields are package-visible so the pager adapter can copy them into the page's arguments. A
 * missing club team, or one with club id 0, shows a general error and finishes the activity.
 */
package com.telbeza.matchEdit;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;

import base.core.matches.MatchHolder;

public class AddPlayerActivity extends FragmentActivity {

	static String TAG = "AddPlayerActivity";

	/**
	 * The pager widget holding the pages of this screen.
	 */
	private ViewPager viewPager;

	com.telbeza.tournament.Tournament tournament;
	MatchHolder subMatch;

	ClubTeam clubTeam;

	/**
	 * Created on the thread that builds the activity, so showError posts its runnable to that
	 * thread and can be called from background code.
	 */
	protected Handler handler = new Handler();

	protected void showError(final String errorMsg) {
		handler.post(new ShowErrorRunnable(this, errorMsg));
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		ApplicationController appCtrl;

		// requestWindowFeature has to run before any content is set, so it comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		appCtrl = (ApplicationController) getApplicationContext();

		setContentView(R.layout.activity_addplayer);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			clubTeam = (ClubTeam) extras.getSerializable("clubTeam");
			tournament = (com.telbeza.tournament.Tournament) extras.getSerializable("tournament");
			subMatch = (MatchHolder) extras.getSerializable("subMatch");
		}

		if (clubTeam == null || clubTeam.getClubId() == 0)
		{
			showError(getString(R.string.generalError));
			this.finish();
			return;
		}

		viewPager = (ViewPager)findViewById(R.id.viewPager);
		AddPlayerPagerAdapter pagerAdapter = new AddPlayerPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
