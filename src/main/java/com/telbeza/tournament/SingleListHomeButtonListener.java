package com.telbeza.tournament;

import android.view.View;

/**
 * The home list's home button starts the app again.
 */
class SingleListHomeButtonListener implements View.OnClickListener
{
    private final TournamentSingleListActivity activity;

    SingleListHomeButtonListener(TournamentSingleListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.reload(v);
    }
}
