package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Opens the contact screen for the tournament's location (the "location" extra beside the
 * tournament).
 */
class ContactClickListener implements View.OnClickListener
{
    final TournamentParentActivity activity;

    ContactClickListener(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, TournamentContactActivity.class);
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("location", activity.tournament.getLocation());
        activity.startActivity(intent);
    }
}
