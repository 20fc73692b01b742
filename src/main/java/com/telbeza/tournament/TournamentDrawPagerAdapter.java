package com.telbeza.tournament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telbeza.nbb.R;

/**
 * The draw pager's two pages: the draw's matches (page 0) and its web page (page 1), each a
 * TournamentDrawFragment with the int argument "page".
 */
public class TournamentDrawPagerAdapter extends FragmentPagerAdapter
{
    private final TournamentDrawActivity_NEW activity;

    public TournamentDrawPagerAdapter(TournamentDrawActivity_NEW activity, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return activity.getString(position == 0 ? R.string.matches : R.string.draw);
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = new TournamentDrawFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }
}
