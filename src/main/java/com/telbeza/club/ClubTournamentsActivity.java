/*
 * Lists the tournaments from club.getTournaments() under a leagues title. onCreate binds an
 * EntryAdapter to the tournaments list and puts the club name in the header. It sends taps to
 * ClubTournamentItemClickListener and starts ClubTournamentsLoader.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.parentActivity;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class ClubTournamentsActivity extends parentActivity
{

    private ClubTournamentsActivity activity;
    private TextView headerText;

    /**
     * Shared with the adapter; the loader refills it in place.
     */
    ArrayList tournaments = null;
    EntryAdapter adapter;
    ListView listView;


    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder layout = super.createLayoutBuilder();
        layout.setContentLayout(R.layout.activity_club_tournaments);

        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = this;

        readExtras();

        this.setActionBarTitle(this.getString(R.string.leagues));

        tournaments = new ArrayList();

        adapter = new EntryAdapter(activity, 0, tournaments);

        listView = (ListView) findViewById(R.id.tListView);
        listView.setAdapter(adapter);

        headerText = (TextView) findViewById(R.id.txtClubHeader);
        headerText.setText(activity.getString(R.string.club) + ": " + club.getName());

        // Hook up the click handler
        listView.setOnItemClickListener(new ClubTournamentItemClickListener(this));

        // Started after adapter and listView are set, because onPostExecute reads both.
        new ClubTournamentsLoader(this).execute();

    }

    @Override
    public void onResume(){
        super.onResume();
    }

}
