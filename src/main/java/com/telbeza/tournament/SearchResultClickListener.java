package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.player.Player;

/**
 * A search result opens its screen in the tournament: a club, a team or a player. Headers and the
 * "no X found" rows do nothing.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener
{
    final TournamentSearchActivity activity;

    SearchResultClickListener(TournamentSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ClubTeam)
        {
            activity.openClubTeam(activity.tournament, (ClubTeam) item, null);
        }
        else if (item instanceof Club)
        {
            activity.openTournamentClub(activity.tournament, (Club) item);
        }
        else if (item instanceof Player)
        {
            activity.openTournamentPlayer(activity.tournament, (Player) item);
        }
    }
}
