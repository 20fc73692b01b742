/*
 * Forwards the tap, with the tapped view, to TournamentSingleActivity.reload; the listener holds
 * no other state.
 */
package com.telbeza.tournament;

import android.view.View;

/**
 * The single-tournament home button starts the app again.
 */
class SingleHomeButtonListener implements View.OnClickListener
{
    private final TournamentSingleActivity activity;

    SingleHomeButtonListener(TournamentSingleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.reload(v);
    }
}
