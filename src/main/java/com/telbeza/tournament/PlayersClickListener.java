package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;
import com.telbeza.player.PlayerEntry;

/**
 * The Players button opens the tournament's players (TournamentPlayersActivity); a player row of a
 * match's players (a PlayerEntry or a Player) opens that player in the tournament.
 */
class PlayersClickListener implements View.OnClickListener, AdapterView.OnItemClickListener
{
    final TournamentParentActivity activity;

    PlayersClickListener(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, TournamentPlayersActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof PlayerEntry && !((PlayerEntry) item).getPlayers().isEmpty())
        {
            activity.openTournamentPlayer(activity.tournament, ((PlayerEntry) item).getPlayers().get(0));
        }
        else if (item instanceof Player)
        {
            activity.openTournamentPlayer(activity.tournament, (Player) item);
        }
    }
}
