package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.tournament.structure.Draw;

/**
 * Yes on the unsubscribe question for a draw: ends the member's updates of that draw.
 */
class UnsubscribeTournamentClick implements DialogInterface.OnClickListener
{
    final MySubscriptionsActivity activity;
    final Draw draw;

    UnsubscribeTournamentClick(MySubscriptionsActivity activity, Draw draw)
    {
        this.activity = activity;
        this.draw = draw;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        new UnsubscribeTask(activity).execute(draw);
    }
}
