package com.telbeza.tournaments;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.Tournament;

/**
 * Opens the tournament of a row in the list of popular tournaments or leagues.
 */
class PopularClickListener implements AdapterView.OnItemClickListener
{
    final PopularTournamentsActivity activity;

    PopularClickListener(PopularTournamentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Tournament)
        {
            activity.openTournament((Tournament) item);
        }
    }
}
