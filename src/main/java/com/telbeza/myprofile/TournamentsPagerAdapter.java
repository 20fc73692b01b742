/*
 * Feeds the my-tournaments pager two tabs, online entries and played tournaments. The position
 * goes into the "num" argument, which TournamentsFragment uses to choose its list.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;

public class TournamentsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	public TournamentsPagerAdapter(FragmentManager fm) {
        super(fm);
	}

	@Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call; nothing is cached.
        Fragment fragment = new TournamentsFragment();
        Bundle args = new Bundle();
        args.putInt("num", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
    	// which page number are we?
        switch(position)
    	{
	    	case 0: return ApplicationController.getInstance().getString(R.string.onlineentries);
	    	case 1: return ApplicationController.getInstance().getString(R.string.playedtournaments);
	    	// Reached only for positions other than 0 and 1; position 2 would give "OBJECT 3".
	    	default: return "OBJECT " + (position + 1);
    	}
    }
}
