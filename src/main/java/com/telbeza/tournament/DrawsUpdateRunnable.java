package com.telbeza.tournament;

/**
 * Shows the downloaded draws on the UI thread: the loader fills a new list, this puts its rows in
 * the adapter and hides the loading indicator.
 */
class DrawsUpdateRunnable implements Runnable
{
    final TournamentDrawsActivity activity;

    DrawsUpdateRunnable(TournamentDrawsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.adapter.clear();
        if (activity.draws != null)
        {
            for (Object draw : activity.draws)
            {
                activity.adapter.add(draw);
            }
        }
        activity.adapter.notifyDataSetChanged();
        if (activity.adapter.getCount() > 0)
        {
            activity.hideNoResults();
        }
        activity.hideLoading();
    }
}
