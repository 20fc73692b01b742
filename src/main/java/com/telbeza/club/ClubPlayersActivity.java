/*
 * Shows a club's players within a tournament in a ViewPager. onCreate links the club to the
 * tournament and gives the pager a bottom margin of peekSize. It then starts ClubPlayersLoader
 * with this activity; pagerAdapter and the two lists are not set in this class.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telbeza.nbb.R;
import com.telbeza.tournament.TournamentParentActivity;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class ClubPlayersActivity extends TournamentParentActivity
{
    ArrayList players;
    ArrayList playerTeams;

    ClubPlayersPagerAdapter pagerAdapter;
    ViewPager pager;

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder layout = super.createLayoutBuilder();
        layout.setContentLayout(R.layout.activity_club_players);

        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        readExtras();

        // This title is replaced below by the club name, so the club name is what remains.
        this.setActionBarTitle(this.getString(R.string.players));

        // Set the tournament on the club
        this.club.setTournament(this.tournament);
        // Bottom margin of peekSize, set the same way as on the other club list screens.
        pager = (ViewPager) findViewById(R.id.pager);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)pager.getLayoutParams();
        params.bottomMargin = peekSize;
        pager.setLayoutParams(params);

        this.setActionBarTitle(this.club.getName());

        // Runs after club.setTournament, so the loader sees a club already linked to the
        // tournament.
        new ClubPlayersLoader(this).execute();
    }

}
