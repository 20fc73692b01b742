/*
 * Supplies the single page of the add-player screen: a SelectPlayerFragment that gets the
 * activity's club team, tournament and sub match as arguments.
 */
package com.telbeza.matchEdit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.telbeza.nbb.R;

/**
 * Pager adapter for the add-player screen.
 */
public class AddPlayerPagerAdapter extends	FragmentPagerAdapter {

	final AddPlayerActivity activity;
	
	public AddPlayerPagerAdapter(AddPlayerActivity matchPlayerActivity,
			FragmentManager fm) {
		super(fm);
		activity = matchPlayerActivity;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// getCount returns 1, so only position 0 is shown. Any other position would be titled
		// "page" with its one-based number, for example position 2 gives "page 3".
		if (position != 0) {
			return new StringBuilder().append("page ").append(position+1).toString();
		}
		return activity.getString(R.string.searchplayer);		
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			Fragment frag = new SelectPlayerFragment();
			Bundle a = new Bundle();
			a.putSerializable("clubTeam", activity.clubTeam);
			a.putSerializable("tournament", activity.tournament);
			a.putSerializable("subMatch", activity.subMatch);
			frag.setArguments(a);
			return frag;
		// An unknown position logs an error and returns an empty fragment rather than failing.
		default:
			Log.e(AddPlayerActivity.TAG,
					"invalid page in AddPlayerPagerAdapter");
			return new Fragment();
		}
	}
}
