/*
 * Hides the soft keyboard whenever the edit activity's ViewPager selects a new page, using the
 * pager's window token, so a keyboard opened on one page does not stay over the next. The scroll
 * callbacks are left empty.
 */
package com.telbeza.match;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

/** The score entry's pager: the keyboard closes when the page changes. */
class PagerChangeListener implements ViewPager.OnPageChangeListener
{
    private final MatchEditActivity activity;

    PagerChangeListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position)
    {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.viewPager.getWindowToken(), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
