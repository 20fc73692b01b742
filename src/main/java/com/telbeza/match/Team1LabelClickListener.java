/*
 * Sends a tap on the label to MatchEditActivity.t1OptionsClicked, the same method
 * Team1OptionsListener calls, so both open one menu.
 */
package com.telbeza.match;

import android.view.View;

/** The team 1 label: the team's options menu. */
class Team1LabelClickListener implements View.OnClickListener
{
    private final MatchEditActivity activity;

    Team1LabelClickListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.t1OptionsClicked(v);
    }
}
