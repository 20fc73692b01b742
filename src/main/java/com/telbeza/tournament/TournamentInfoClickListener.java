package com.telbeza.tournament;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

/**
 * Shows the tournament's whole info message (HTML) in a dialog when the header's message is tapped.
 */
class TournamentInfoClickListener implements View.OnClickListener
{
    final TournamentParentActivity activity;

    TournamentInfoClickListener(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        new AlertDialog.Builder(activity)
                .setTitle(activity.tournament.getName())
                .setMessage(Html.fromHtml(activity.tournament.getInfoMessage()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
