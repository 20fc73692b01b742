package com.telbeza.match;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

/** The team 2 options menu: 101 opens the team shown in column 2, 201 adds a player to it. */
class Team2MenuListener implements PopupMenu.OnMenuItemClickListener
{
    private final MatchEditActivity activity;

    Team2MenuListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        if (item.getItemId() == 201)
        {
            activity.addPlayerToTeam2();
        }
        else
        {
            activity.openClubTeam(activity.tournament, activity.match.isHomeAwayReversed() ? activity.match.getTeam1() : activity.match.getTeam2(), activity.match.getDraw());
        }
        return true;
    }
}
