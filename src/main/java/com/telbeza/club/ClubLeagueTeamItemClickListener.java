package com.telbeza.club;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.tournament.structure.Draw;

/**
 * Opens a tapped row of the club's league teams: a team opens the team in its division's
 * tournament, a division opens that draw.
 */
class ClubLeagueTeamItemClickListener implements AdapterView.OnItemClickListener
{
    final ClubLeagueTeamsActivity activity;

    ClubLeagueTeamItemClickListener(ClubLeagueTeamsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id)
    {
        Object obj = av.getAdapter().getItem(pos);
        if (obj.getClass() == ClubTeam.class)
        {
            ClubTeam team = (ClubTeam) obj;
            activity.openClubTeam(team.getDraw().getTournament(), team, team.getDraw());
        }
        else if (obj.getClass() == Draw.class)
        {
            Draw draw = (Draw) obj;
            activity.openDraw(draw.getTournament(), draw);
        }
    }
}
