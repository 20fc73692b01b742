package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;

/**
 * A player row of the tournament's players opens that player in the tournament; letter headers do
 * nothing.
 */
class PlayerItemClickListener implements AdapterView.OnItemClickListener
{
    final TournamentPlayersActivity activity;

    PlayerItemClickListener(TournamentPlayersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Player)
        {
            activity.openTournamentPlayer(activity.tournament, (Player) item);
        }
    }
}
