/*
 * Passes the tournament's regulations value to the activity's openLink, the same call
 * RegulationsButtonListener makes from the single-tournament home.
 */
package com.telbeza.tournament;

import android.view.View;

/**
 * Opens the tournament's regulations (a link).
 */
class RegulationsClickListener implements View.OnClickListener
{
    final TournamentParentActivity activity;

    RegulationsClickListener(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openLink(activity.tournament.getRegulations());
    }
}
