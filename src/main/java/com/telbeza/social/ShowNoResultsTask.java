/*
 * Runnable that shows the activity's no-results view; TwitterActivity posts it through
 * runOnUiThread so the change happens on the UI thread.
 */
package com.telbeza.social;

import android.view.View;

/**
 * Runnable task to show the noresults view
 */
class ShowNoResultsTask implements Runnable
{

    final TwitterActivity activity;

    ShowNoResultsTask(TwitterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.noResultsView.setVisibility(View.VISIBLE);
    }
}
