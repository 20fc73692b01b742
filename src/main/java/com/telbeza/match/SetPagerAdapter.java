/*
 * Feeds the edit activity's two prebuilt layouts to a ViewPager: position 0 is teamSelectLayout
 * and any other position is scoreEntryLayout. Pages are added to and removed from the container as
 * the pager asks. Each page object is the view itself, which is why isViewFromObject compares by
 * identity.
 */
package com.telbeza.match;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** The score entry's two pages: team selection and set scores. */
class SetPagerAdapter extends PagerAdapter
{
    private final MatchEditActivity activity;

    SetPagerAdapter(MatchEditActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View page = position == 0 ? activity.teamSelectLayout : activity.scoreEntryLayout;
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
