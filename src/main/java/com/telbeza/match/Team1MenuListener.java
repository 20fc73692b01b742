package com.telbeza.match;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

/** The team 1 options menu: 101 opens the team shown in column 1, 201 adds a player to it. */
class Team1MenuListener implements PopupMenu.OnMenuItemClickListener
{
    private final MatchEditActivity activity;

    Team1MenuListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        if (item.getItemId() == 201)
        {
            activity.addPlayerToTeam1();
        }
        else
        {
            activity.openClubTeam(activity.tournament, activity.match.isHomeAwayReversed() ? activity.match.getTeam2() : activity.match.getTeam1(), activity.match.getDraw());
        }
        return true;
    }
}
