package com.telbeza.match;

import android.view.View;

/** The team 1 options button: its menu (team page, add player). */
class Team1OptionsListener implements View.OnClickListener
{
    private final MatchEditActivity activity;

    Team1OptionsListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.t1OptionsClicked(v);
    }
}
