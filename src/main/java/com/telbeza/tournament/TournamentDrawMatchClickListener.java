/*
 * Opens a screen for a match tapped in the draw's match list: league tournaments go to
 * TeamMatchActivity and others to TournamentMatchPlayersActivity, both with the tournament and the
 * match as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.telbeza.match.Match;
import com.telbeza.match.TeamMatchActivity;

class TournamentDrawMatchClickListener implements AdapterView.OnItemClickListener
{
    final TournamentDrawFragment fragment;
    final TournamentDrawActivity_NEW activity;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Adapter adapter = adapterView.getAdapter();
        Object item = adapter.getItem(position);
        // Only items whose class is exactly Match react; other rows, and subclasses of Match, are
        // ignored.
        if (item.getClass() == Match.class) {
            Match match = (Match) item;
            Intent intent;
            if (activity.tournament.isLeague()) {
                intent = new Intent(activity, TeamMatchActivity.class);
                intent.putExtra("tournament", activity.tournament);
                intent.putExtra("match", match);
                // For leagues, the match object is also given the tournament and its code.
                match.setTournament(activity.tournament);
                match.setTournamentCode(activity.tournament.getCode());

            } else {
                intent = new Intent(activity, TournamentMatchPlayersActivity.class);
                intent.putExtra("tournament", activity.tournament);
                intent.putExtra("match", match);
            }

            fragment.startActivity(intent, null);
        }
    }

    /**
     * Both references are kept so the listener can read the activity's tournament and start
     * activities through the fragment.
     */
    TournamentDrawMatchClickListener(TournamentDrawFragment tournamentDrawFragment, TournamentDrawActivity_NEW tournamentDrawActivity)
    {
        fragment = tournamentDrawFragment;
        activity = tournamentDrawActivity;
    }
}
