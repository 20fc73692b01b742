/*
 * Opens the first player of a clicked winner row through the winners activity, using that
 * activity's tournament field. Any other row, or a winner without players, is ignored.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.PlayerEntry;

/**
 * A winner row opens its (first) player in the tournament; event headers do nothing.
 */
class WinnerClickListener implements AdapterView.OnItemClickListener
{
    final TournamentWinnersActivity activity;

    WinnerClickListener(TournamentWinnersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // The empty check keeps get(0) from throwing on a winner that has no players.
        if (item instanceof PlayerEntry && !((PlayerEntry) item).getPlayers().isEmpty())
        {
            activity.openTournamentPlayer(activity.tournament, ((PlayerEntry) item).getPlayers().get(0));
        }
    }
}
