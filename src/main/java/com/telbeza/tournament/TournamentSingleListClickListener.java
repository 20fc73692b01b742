/*
 * Turns a click on the home list into the app-wide selected tournament, then starts the
 * single-tournament screen. The intent carries no extras, so the selection set here is the only
 * hand-off to that screen.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.sportapp.ApplicationController;

/**
 * A tournament picked on the home list becomes the selected tournament, whose home screen opens.
 */
class TournamentSingleListClickListener implements AdapterView.OnItemClickListener
{
    private final TournamentSingleListActivity activity;

    TournamentSingleListClickListener(TournamentSingleListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // Rows holding anything other than a Tournament, including null, fall through with no
        // action.
        if (item instanceof Tournament)
        {
            ApplicationController.getInstance().setSelectedTournament((Tournament) item);
            activity.startActivity(new Intent(activity, TournamentSingleActivity.class));
        }
    }
}
