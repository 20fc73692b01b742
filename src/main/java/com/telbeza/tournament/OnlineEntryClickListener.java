/*
 * Hands the tournament's online entry URL to the activity's openLink on each tap; how a missing
 * URL is handled is up to openLink.
 */
package com.telbeza.tournament;

import android.view.View;

/**
 * Opens the tournament's online entry page.
 */
class OnlineEntryClickListener implements View.OnClickListener
{
    final TournamentParentActivity activity;

    OnlineEntryClickListener(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openLink(activity.tournament.getOnlineEntryUrl());
    }
}
