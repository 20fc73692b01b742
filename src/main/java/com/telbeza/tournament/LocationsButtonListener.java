/*
 * Builds an intent for TournamentLocationsActivity, puts the home screen's tournament in it under
 * the extra key "tournament" (the key the other launchers in this package use as well) and starts
 * it from the home screen.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tournament's locations from the single-tournament home.
 */
class LocationsButtonListener implements View.OnClickListener
{
    final TournamentSingleActivity singleActivity;

    LocationsButtonListener(TournamentSingleActivity singleActivity)
    {
        this.singleActivity = singleActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(singleActivity, TournamentLocationsActivity.class);
        intent.putExtra("tournament", singleActivity.tournament);
        singleActivity.startActivity(intent);
    }
}
