package com.telbeza.livescore;

import android.view.View;

/**
 * The overview tab button of the court view: selects that tab (tabClick resets the other tabs and
 * shows this one).
 */
class OverviewClickListener implements View.OnClickListener
{
    final LivescoreFieldActivity activity;

    OverviewClickListener(LivescoreFieldActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.tabClick(view);
    }
}
