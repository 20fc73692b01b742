/*
 * Opens TournamentLocationsActivity when clicked, with the parent screen's tournament as the
 * "tournament" extra, parentActivity.activity as intent context, and parentActivity starting it.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentParentLocationsListener implements View.OnClickListener
{
    final TournamentParentActivity parentActivity;

    TournamentParentLocationsListener(TournamentParentActivity activity)
    {
        parentActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(parentActivity.activity, TournamentLocationsActivity.class);
        intent.putExtra("tournament", parentActivity.tournament);
        parentActivity.startActivity(intent);
    }
}
