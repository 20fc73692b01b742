/*
 * On click, starts TournamentSearchActivity through parentActivity, passing the parent screen's
 * tournament under "tournament" and using parentActivity.activity as intent context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentParentSearchListener implements View.OnClickListener
{
    final TournamentParentActivity parentActivity;

    TournamentParentSearchListener(TournamentParentActivity activity)
    {
        parentActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(parentActivity.activity, TournamentSearchActivity.class);
        intent.putExtra("tournament", parentActivity.tournament);
        parentActivity.startActivity(intent);
    }
}
