/*
 * Opens TournamentClubsActivity for the parent screen's tournament when clicked, building the
 * intent with parentActivity.activity as context and starting it through parentActivity, with the
 * tournament in the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentParentClubsListener implements View.OnClickListener
{
    final TournamentParentActivity parentActivity;

    TournamentParentClubsListener(TournamentParentActivity activity)
    {
        parentActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(parentActivity.activity, TournamentClubsActivity.class);
        intent.putExtra("tournament", parentActivity.tournament);
        parentActivity.startActivity(intent);
    }
}
