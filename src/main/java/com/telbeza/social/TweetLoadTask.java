/*
 * Runs loadTweets off the UI thread. Then, on the UI thread, it refills the activity's adapter
 * from the loaded tweets, or shows the no-results view when none were loaded, and hides the
 * loading indicator.
 */
package com.telbeza.social;

import android.os.AsyncTask;

/**
 * Task to load tweets in the background (async)
 */
class TweetLoadTask extends AsyncTask
{
    final TwitterActivity activity;

    TweetLoadTask(TwitterActivity activity, ShowNoResultsTask showNoResultsTask)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        activity.loadTweets();
        return activity.tweets;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        // clear adapter
        activity.adapter.clear();

        // The adapter was just emptied, so a rerun replaces the rows instead of appending to them;
        // with zero tweets nothing is added.
        if (activity.tweets != null && activity.tweets.size() > 0)
        {
            activity.adapter.notifyDataSetChanged();
            for (int i = 0; i < activity.tweets.size(); i++)
            {
                activity.adapter.add(activity.tweets.get(i));
            }
        }
        else
        {
            activity.showNoResults();
        }

        activity.hideLoading();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
