/*
 * Supplies the three pages of the team match screen. Page 0 is an info fragment built from the
 * activity's match and tournament, and pages 1 and 2 are TeamMatchPageFragment instances told
 * apart by a "page" argument. Titles come from the activity's string resources.
 */
package com.telbeza.match;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.telbeza.match.comment.TeamMatchInfoFragment;
import com.telbeza.nbb.R;

/**
 * getCount(), getPageTitle(int) and getItem(int) must agree on three positions, so adding a
 * page means extending both switches as well.
 */
public class MatchPagerAdapter extends FragmentPagerAdapter
{
	final TeamMatchActivity	activity;

	public MatchPagerAdapter(TeamMatchActivity activity, FragmentManager fm)
	{
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		switch (position)
		{
		case 0:
			return activity.getString(R.string.info);
		case 1:
			return activity.getString(R.string.matches);
		case 2:
			return activity.getString(R.string.statistics);
		}

		// Only reached for a position outside 0 to 2, e.g. position 3 gives "page 4".
		return "page " + (position + 1);
	}

	@Override
	public Fragment getItem(int position)
	{
		// A position outside the switch gets back this empty Fragment.
		Fragment fragment = new Fragment();

		Bundle args = new Bundle();

		switch (position)
		{
		case 0:
			// The match and tournament are read from the activity when the fragment is created.
			fragment = TeamMatchInfoFragment.newInstance(activity.match, activity.tournament);
			break;
		// Pages 1 and 2 share one fragment class; the "page" argument, 1 or 2, is what
		// distinguishes them.
		case 2:
		case 1:
			fragment = new TeamMatchPageFragment();

			args.putInt("page", position);
			fragment.setArguments(args);

			break;
		}

		return fragment;
	}
}
