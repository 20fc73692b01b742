/*
 * On click, starts ClubLeagueTeamsActivity with the club and navOption set to TEAMS_NAV. Its
 * loader then requests the club's teams (CLUBTEAMS) rather than its divisions.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;

/**
 * Teams button of the club overview: opens the club's league teams.
 */
class TeamsButtonClickListener implements View.OnClickListener
{
    final ClubOverviewActivity activity;

    TeamsButtonClickListener(ClubOverviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, ClubLeagueTeamsActivity.class);
        intent.putExtra("club", activity.club);
        intent.putExtra("navOption", ClubLeagueTeamsActivity.TEAMS_NAV);
        activity.startActivity(intent);
    }
}
