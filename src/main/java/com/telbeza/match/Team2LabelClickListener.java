/*
 * Sends a tap on the label to MatchEditActivity.t2OptionsClicked, the same method
 * Team2OptionsListener calls, so both open one menu.
 */
package com.telbeza.match;

import android.view.View;

/** The team 2 label: the team's options menu. */
class Team2LabelClickListener implements View.OnClickListener
{
    private final MatchEditActivity activity;

    Team2LabelClickListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.t2OptionsClicked(v);
    }
}
