/*
 * Turns a tap on a row of the locations list into a call to the activity's openLocation, passing
 * the activity's tournament together with the LocationInfo of the tapped row.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.location.LocationInfo;

/**
 * A location row of the tournament's locations opens that location's overview.
 */
class LocationClickListener implements AdapterView.OnItemClickListener
{
    final TournamentLocationsActivity activity;

    LocationClickListener(TournamentLocationsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // Any other kind of row object is ignored, which keeps the cast below from failing.
        if (item instanceof LocationInfo)
        {
            activity.openLocation(activity.tournament, (LocationInfo) item);
        }
    }
}
