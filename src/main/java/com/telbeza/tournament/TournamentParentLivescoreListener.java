/*
 * Opens LivescoreActivity for the parent screen's tournament when clicked; the intent uses
 * parentActivity.activity as context, carries the tournament as the "tournament" extra and is
 * started through parentActivity.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.livescore.LivescoreActivity;

class TournamentParentLivescoreListener implements View.OnClickListener
{
    final TournamentParentActivity parentActivity;


    TournamentParentLivescoreListener(TournamentParentActivity activity)
    {
        parentActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(parentActivity.activity, LivescoreActivity.class);
        intent.putExtra("tournament", parentActivity.tournament);
        parentActivity.startActivity(intent);
    }
}
