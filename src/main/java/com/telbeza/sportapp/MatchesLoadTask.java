package com.telbeza.sportapp;

import android.view.View;

/**
 * Switches a screen from its loading view to its matches view once the matches are there.
 */
class MatchesLoadTask implements Runnable
{
    private final parentActivity activity;
    private final View matchesView;
    private final View loadingView;

    MatchesLoadTask(parentActivity activity, View matchesView, View loadingView)
    {
        this.activity = activity;
        this.matchesView = matchesView;
        this.loadingView = loadingView;
    }

    @Override
    public void run()
    {
        matchesView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        activity.hideLoading();
    }
}
