/*
 * On click, starts TournamentTeamsActivity through parentActivity with the parent screen's
 * tournament under "tournament", using parentActivity.activity as intent context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentParentTeamsListener implements View.OnClickListener
{
    final TournamentParentActivity parentActivity;

    TournamentParentTeamsListener(TournamentParentActivity activity)
    {
        parentActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(parentActivity.activity, TournamentTeamsActivity.class);
        intent.putExtra("tournament", parentActivity.tournament);
        parentActivity.startActivity(intent);
    }
}
