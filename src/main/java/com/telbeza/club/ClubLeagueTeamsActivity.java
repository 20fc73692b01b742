/*
 * Shows a club's list in either a divisions mode or a teams mode, chosen by the integer
 * "navOption" extra of the starting intent. onCreate picks the mode and the matching title, then
 * binds a TEAMS-style EntryAdapter to an empty list. It puts the club name in the header, sends
 * taps to ClubLeagueTeamItemClickListener and finally starts ClubLeagueTeamsLoader with this
 * activity.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.parentActivity;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class ClubLeagueTeamsActivity extends parentActivity
{
    /**
     * These are the mode values stored in navOption; any mode other than TEAMS_NAV gets the
     * divisions title.
     */
    public static int DIVISIONS_NAV = 1;
    public static int TEAMS_NAV = 2;

    ArrayList items;
    EntryAdapter adapter;
    ListView listView;

    private TextView headerText;

    /**
     * Stays DIVISIONS_NAV when the intent has no extras or carries a navOption that is not
     * positive.
     */
    int navOption = DIVISIONS_NAV;

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder layout = super.createLayoutBuilder();
        layout.setContentLayout(R.layout.activity_club_leagueteams);

        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        readExtras();

        Bundle bundle = this.getIntent().getExtras();

        if(bundle != null){
            // getInt returns 0 when the key is absent, so the check below keeps the default; for
            // example, an extra of 2 selects TEAMS_NAV.
            int nav = bundle.getInt("navOption");
            if(nav > 0){
                this.navOption = nav;
            }
        }

        if(navOption == TEAMS_NAV){
            this.setActionBarTitle(this.getString(R.string.teams));
        }
        else {
            this.setActionBarTitle(this.getString(R.string.divisions));
        }


        // Created before the adapter because the adapter is built over this same list.
        items = new ArrayList();

        adapter = new EntryAdapter(this, 0, items);
        adapter.setStyle(AdapterStyle.TEAMS);

        listView = (ListView) findViewById(R.id.teamListView);
        listView.setAdapter(adapter);

        headerText = (TextView) findViewById(R.id.txtClubHeader);
        // club is only read after readExtras has run above.
        headerText.setText(this.getString(R.string.club) + ": " + club.getName());

        // Hook up the click handler
        AdapterView.OnItemClickListener clickListener = new ClubLeagueTeamItemClickListener(this);
        listView.setOnItemClickListener(clickListener);

        new ClubLeagueTeamsLoader(this).execute();

    }

    @Override
    public void onResume(){
        super.onResume();

    }


}
