package com.telbeza.tournament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.X;
import android.text.TextUtils;
import android.util.Log;

import data.match.sub.SubMatch;

import java.io.Serializable;

/**
 * Pager with one page per submatch of the activity's team match.
 */
public class TournamentSubmatchPagerAdapter extends X
{
    final TournamentSubmatchPlayersActivity activity;

    public TournamentSubmatchPagerAdapter(
            TournamentSubmatchPlayersActivity tournamentSubmatchPlayersActivity,
            FragmentManager fragmentManager)
    {

        super(fragmentManager);
        activity = tournamentSubmatchPlayersActivity;
    }


    @Override
    public int getCount()
    {
        // Without a team match there are no pages.
        if (activity.match.getTeamMatch() == null) {
            return 0;
        } else {
            return activity.match.getTeamMatch().getSubMatches().size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Indexes past the submatch list are titled "page N"; an unnamed submatch uses its 1-based
        // position, so index 2 shows "3".
        if (position < activity.match.getTeamMatch().getSubMatches().size())
        {
            String title = ((SubMatch) activity.match.getTeamMatch().getSubMatches().get(position)).getName();
            if (TextUtils.isEmpty(title) == false)
                return title;
            else
                return "" +(position + 1);
        }else
            return "page " +(position + 1);
    }

    @Override
    public Fragment getItem(int i)
    {

        Fragment fragment;
        // An out-of-range index is logged and gets a blank fragment instead of an exception.
        if (i < activity.match.getTeamMatch().getSubMatches().size()) {
            fragment = new TournamentSubmatchPlayersFragment();
            Bundle args = new Bundle();
            args.putSerializable("tournament", activity.tournament);
            args.putSerializable("subMatch", (Serializable) activity.match.getTeamMatch().getSubMatches().get(i));
            fragment.setArguments(args);
            return fragment;
        }else
        {
            Log.e("TournamentSubmatchPlayersActivity", "invalid page in MatchPagerAdapter");
            return new Fragment();
        }

    }
}
