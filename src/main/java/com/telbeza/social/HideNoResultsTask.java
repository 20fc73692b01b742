/*
 * Runnable that hides the activity's no-results view; TwitterActivity posts it through
 * runOnUiThread so the change happens on the UI thread.
 */
package com.telbeza.social;

import android.view.View;

/**
 * Runnable task to hide the noresults view
 */
class HideNoResultsTask implements Runnable
{

    final TwitterActivity activity;

    HideNoResultsTask(TwitterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.noResultsView.setVisibility(View.GONE);
    }
}
