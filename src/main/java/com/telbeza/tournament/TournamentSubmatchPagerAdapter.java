/*
 * Gives the submatch players screen one page per submatch of the activity's match, each a
 * TournamentSubmatchPlayersFragment with the tournament and that submatch as arguments.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;

public class TournamentSubmatchPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Source of the match, its submatches and the tournament; it is read on each call, so the
     * pages follow the activity's current data.
     */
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
        // Without a match there are no pages.
        if (activity.subMatch.getMatch() == null) {
            return 0;
        } else {
            return activity.subMatch.getMatch().getSubMatches().size();
        }
    }

    // Pages are rebuilt from the current submatches when an edit comes back.
    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        if (position < activity.subMatch.getMatch().getSubMatches().size())
        {
            String title = activity.subMatch.getMatch().getSubMatches().get(position).getName();
            // Example: a submatch at position 2 with an empty name is titled 3; a position past
            // the list is titled page 3.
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
        // A position past the submatch list logs an error and gets an empty Fragment.
        if (i < activity.subMatch.getMatch().getSubMatches().size()) {
            fragment = new TournamentSubmatchPlayersFragment();
            Bundle args = new Bundle();
            args.putSerializable("tournament", activity.tournament);
            args.putSerializable("subMatch", activity.subMatch.getMatch().getSubMatches().get(i));
            fragment.setArguments(args);
            return fragment;
        }else
        {
            Log.e("TournamentSubmatchPlayersActivity", "invalid page in MatchPagerAdapter");
            return new Fragment();
        }

    }
}
