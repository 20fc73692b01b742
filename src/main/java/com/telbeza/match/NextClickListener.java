package com.telbeza.match;

import android.view.View;

/** The team selection's next button: on to the score page. */
class NextClickListener implements View.OnClickListener
{
    private final MatchEditActivity activity;

    NextClickListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.teamselectNextClicked(v);
    }
}
