/*
 * Opens TournamentPlayerActivity for a player tapped in a submatch player list, with the
 * fragment's tournament and the player as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;

class TournamentSubmatchPlayerClickListener implements AdapterView.OnItemClickListener
{
    final TournamentSubmatchPlayersFragment fragment;

    TournamentSubmatchPlayerClickListener(
            TournamentSubmatchPlayersFragment playersFragment)
    {
        fragment = playersFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Object item = adapterView.getItemAtPosition(position);
        // Only items whose class is exactly Player react; other rows are ignored.
        if (item.getClass() == Player.class)
        {
            Intent intent = new Intent(fragment.context, TournamentPlayerActivity.class);
            intent.putExtra("tournament", fragment.tournament);
            intent.putExtra("player", (Player)item);

            // Started through the fragment; fragment.context serves only as the intent context.
            fragment.startActivity(intent, null);
        }
    }
}
