package com.telbeza.tournament;

import android.view.View;

/**
 * Opens the tournament's regulations (a link) from the single-tournament home.
 */
class RegulationsButtonListener implements View.OnClickListener
{
    final TournamentSingleActivity singleActivity;

    RegulationsButtonListener(TournamentSingleActivity singleActivity)
    {
        this.singleActivity = singleActivity;
    }

    @Override
    public void onClick(View view)
    {
        singleActivity.openLink(singleActivity.tournament.getRegulations());
    }
}
