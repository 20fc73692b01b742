package com.telbeza.tournament;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A tournament's home screen (parentActivity.openTournament): the tournament header with the
 * buttons its type gives, on the slider opened at the start. A tournament that is not loaded yet
 * is loaded first. Once shown (and of the app's tournament type) it is recorded for the
 * last-visited list.
 */
public class TournamentOverviewActivity extends TournamentParentActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A loaded tournament is shown at once by the parent; updateContent applies the type
        // filter, the title and the record of the visit, as it does after a load.
        if (tournament != null && tournament.isLoaded())
        {
            updateContent();
        }
        if (slidingLayer != null)
        {
            setSliderOpen(true);
        }
    }

    @Override
    protected void updateContent()
    {
        super.updateContent();
        if (!isFinishing())
        {
            if (!TextUtils.isEmpty(tournament.getName()))
            {
                setActionBarTitle(tournament.getName());
            }
            saveLastVisited();
        }
    }
}
