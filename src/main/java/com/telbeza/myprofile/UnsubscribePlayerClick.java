package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.player.Player;

/**
 * Yes on the unsubscribe question for a player: ends the member's updates of that player.
 */
class UnsubscribePlayerClick implements DialogInterface.OnClickListener
{
    final MySubscriptionsActivity activity;
    final Player player;

    UnsubscribePlayerClick(MySubscriptionsActivity activity, Player player)
    {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        new UnsubscribeTask(activity).execute(player);
    }
}
