/*
 * Pager adapter for two pages, clubs at index 0 and leagues at index 1. Each page is a
 * SearchResultsFragment that gets the activity's shared club and league adapters and learns its
 * page from a "page" argument. Creating the leagues page also starts a LeagueSearchTask.
 */
package com.telbeza.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.telbeza.nbb.R;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    final SearchClubAndLeagueActivity activity;
    public SearchPagerAdapter(SearchClubAndLeagueActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index other than 0 or 1 gets a generic title, so position 2 gives "page 3"; case 1
        // falls out of the switch and returns the leagues title.
        switch (position) {
            default:
                return new StringBuilder().append("page ").append(position + 1).toString();
            case 0:
                return activity.getString(R.string.clubs);
            case 1:
        }
        return activity.getString(R.string.leagues);
    }

    @Override
    public Fragment getItem(int position) {
        SearchResultsFragment fragment = new SearchResultsFragment(activity.clubAdapter, activity.leagueAdapter);
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        // the leagues page starts loading its list as soon as it is created
        if (position == 1)
            new LeagueSearchTask(activity, null).execute(new String[0]);
        return fragment;
    }
}
