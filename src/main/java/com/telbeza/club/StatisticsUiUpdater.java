package com.telbeza.club;

import com.telbeza.sportapp.InfoRow;
import com.telbeza.tournament.structure.TournamentEvent;

/**
 * Runs on the UI thread after the statistics are loaded: shows the rows of every event, each
 * event's rows under a row with its name. With no events the list stays hidden and loading ends.
 */
class StatisticsUiUpdater implements Runnable
{
    final ClubStatisticsActivity activity;

    StatisticsUiUpdater(ClubStatisticsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        TournamentEvent all = new TournamentEvent();
        for (Object o : activity.statistics)
        {
            TournamentEvent event = (TournamentEvent) o;
            all.getStatistics().add(new InfoRow(event.getName(), ""));
            all.getStatistics().addAll(event.getStatistics());
        }
        activity.showStatistics(all);
    }
}
