/*
 * Lists a club's teams within a tournament. onCreate builds a TEAMS-style EntryAdapter over the
 * teams list and shows the club name in the header. It sends taps to ClubTeamItemClickListener and
 * starts ClubTeamsLoader, which fills teams and switches between the list and the no-results view.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.tournament.TournamentParentActivity;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class ClubTeamsActivity extends TournamentParentActivity
{
    /**
     * The adapter holds this list, and ClubTeamsLoader clears and refills the same object, so it
     * must not be reassigned after onCreate.
     */
    ArrayList teams = null;
    EntryAdapter adapter;
    ListView listView;

    private TextView headerText;

    // Used by the adapter and the loader task
    ClubTeamsActivity activity;

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder layout = super.createLayoutBuilder();
        layout.setContentLayout(R.layout.activity_club_teams);

        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Set before the loader starts, which reads activity to look up the error string.
        activity = this;
        readExtras();

        this.setActionBarTitle(this.getString(R.string.teams));

        // Created before the adapter so both share one list.
        teams = new ArrayList();

        adapter = new EntryAdapter(activity, 0, teams);
        adapter.setStyle(AdapterStyle.TEAMS);

        listView = (ListView) findViewById(R.id.teamListView);
        listView.setAdapter(adapter);

        headerText = (TextView) findViewById(R.id.txtClubHeader);
        headerText.setText(activity.getString(R.string.club) + ": " + club.getName());

        // Hook up the click handler
        listView.setOnItemClickListener(new ClubTeamItemClickListener(this));

        // Started last, once teams, adapter and listView exist, because onPostExecute uses all
        // three.
        new ClubTeamsLoader(this).execute();
    }

    @Override
    public void onResume(){
        super.onResume();
    }


}
