package com.telbeza.club;

/**
 * Runs on the statistics screen's worker thread: loads the club's statistics, which ends by
 * posting the screen's UI updater.
 */
class StatisticsLoadRunnable implements Runnable
{
    final ClubStatisticsActivity activity;

    StatisticsLoadRunnable(ClubStatisticsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.loadStatistics();
    }
}
