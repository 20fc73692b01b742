/*
 * Turns a tapped event on the seedings choice screen into a TournamentSeedingActivity launch,
 * carrying the tournament under "tournament" and the chosen TournamentEvent under "event".
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.structure.TournamentEvent;

/**
 * An event picked on the seedings choice opens its seedings (TournamentSeedingActivity, extra
 * "event").
 */
class SeedingsChoiceClickListener implements AdapterView.OnItemClickListener
{
    final TournamentSeedingsChoiceActivity activity;

    SeedingsChoiceClickListener(TournamentSeedingsChoiceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // Only TournamentEvent rows start the screen; any other row is ignored, so the cast cannot
        // fail.
        if (item instanceof TournamentEvent)
        {
            Intent intent = new Intent(activity, TournamentSeedingActivity.class);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("event", (TournamentEvent) item);
            activity.startActivity(intent);
        }
    }
}
