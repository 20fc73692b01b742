/*
 * Starts TournamentSearchActivity from the single-tournament home, passing its tournament under
 * the "tournament" extra like the other home buttons.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Opens the search in the tournament from the single-tournament home.
 */
class SearchButtonListener implements View.OnClickListener
{
    final TournamentSingleActivity singleActivity;

    SearchButtonListener(TournamentSingleActivity singleActivity)
    {
        this.singleActivity = singleActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(singleActivity, TournamentSearchActivity.class);
        intent.putExtra("tournament", singleActivity.tournament);
        singleActivity.startActivity(intent);
    }
}
