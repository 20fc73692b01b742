package com.telbeza.livescore;

import android.view.View;

/**
 * A set tab of the graph or stats view (-1 = the overall stats tab): selects that set and shows
 * the open tab again for it.
 */
class SetTabClickListener implements View.OnClickListener
{
    final LivescoreFieldActivity activity;
    final int setNumber;

    SetTabClickListener(LivescoreFieldActivity activity, int setNumber)
    {
        this.activity = activity;
        this.setNumber = setNumber;
    }

    @Override
    public void onClick(View view)
    {
        activity.selectedSet = setNumber;
        if (activity.selectedTab == 21)
        {
            activity.go2Graph(view);
        }
        else
        {
            activity.go2Stats(view);
        }
    }
}
