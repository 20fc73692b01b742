/*
 * Reacts to a day picked in the day picker by storing that day's date on the matches activity and
 * loading that day's matches from page 1.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.sportapp.DayItem;

/**
 * Loads the matches of the day picked in the day picker, from the first page.
 */
class DaySelectedListener implements AdapterView.OnItemSelectedListener
{
    final TournamentMatchesActivity activity;

    DaySelectedListener(TournamentMatchesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        DayItem day = (DayItem) parent.getItemAtPosition(position);
        // A null item at the picked position is ignored, leaving the current date and list as they
        // are.
        if (day != null)
        {
            // The date is stored on the activity before loadDay is called.
            activity.startDate = day.getDate();
            activity.loadDay(1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
