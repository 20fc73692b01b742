package com.telbeza.match;

import android.view.View;

/** The team 2 options button: its menu (team page, add player). */
class Team2OptionsListener implements View.OnClickListener
{
    private final MatchEditActivity activity;

    Team2OptionsListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.t2OptionsClicked(v);
    }
}
