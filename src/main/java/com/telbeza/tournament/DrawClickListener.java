/*
 * Handles taps in the draws list: a tapped draw is opened through the activity's openDraw together
 * with the activity's tournament.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.structure.Draw;

/**
 * Opens the draw tapped in the draws list.
 */
class DrawClickListener implements AdapterView.OnItemClickListener
{
    final TournamentDrawsActivity activity;

    DrawClickListener(TournamentDrawsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // Items that are not a Draw, including null, are ignored.
        if (item instanceof Draw)
        {
            activity.openDraw(activity.tournament, (Draw) item);
        }
    }
}
