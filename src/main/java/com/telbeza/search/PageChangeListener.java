package com.telbeza.search;

import android.support.v4.view.ViewPager;

/**
 * Keeps the club and league search's tabIndex on the page shown (0 clubs, 1 leagues).
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    final SearchClubAndLeagueActivity activity;

    PageChangeListener(SearchClubAndLeagueActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position)
    {
        activity.tabIndex = position;
    }
}
