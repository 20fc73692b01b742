package com.telbeza.tournament;

import android.view.View;

/**
 * Starts the search when the search button is tapped.
 */
class SearchSubmitListener implements View.OnClickListener
{
    final TournamentSearchActivity activity;

    SearchSubmitListener(TournamentSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.doSearch(view);
    }
}
