package com.telbeza.search;

import android.view.View;

/**
 * Runs the player search from the search button.
 */
class PlayerSearchButtonListener implements View.OnClickListener
{
    private final SearchPlayerActivity activity;

    PlayerSearchButtonListener(SearchPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.loadPlayerSearch(view);
    }
}
