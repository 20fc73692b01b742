package com.telbeza.livescore;

import android.view.View;

/**
 * The stats tab button of the court view: selects that tab (tabClick resets the other tabs and
 * shows this one).
 */
class StatsClickListener implements View.OnClickListener
{
    final LivescoreFieldActivity activity;

    StatsClickListener(LivescoreFieldActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.tabClick(view);
    }
}
