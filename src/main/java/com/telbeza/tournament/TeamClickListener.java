package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;

/**
 * A team of the event's teams opens that club team in the tournament, with its division.
 */
class TeamClickListener implements AdapterView.OnItemClickListener
{
    final TournamentTeamsActivity activity;

    TeamClickListener(TournamentTeamsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ClubTeam)
        {
            ClubTeam team = (ClubTeam) item;
            activity.openClubTeam(activity.tournament, team, team.getDraw());
        }
    }
}
