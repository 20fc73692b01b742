/*
 * Lists a club's matches using the list_match_item_new row layout in MATCHES style. onCreate
 * builds the adapter over an empty list and sends taps to ClubMatchItemClickListener. It reserves
 * a bottom margin of peekSize under the list and then starts ClubMatchesLoader with this activity.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.tournament.TournamentParentActivity;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class ClubMatchesActivity extends TournamentParentActivity
{

    ArrayList matches = null;
    EntryAdapter adapter;
    ListView listView;

    /**
     * Self-reference assigned at the start of onCreate, before the loader is started.
     */
    ClubMatchesActivity activity;

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder layout = super.createLayoutBuilder();
        layout.setContentLayout(R.layout.activity_club_matches);

        return layout;

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = this;

        readExtras();

        this.setActionBarTitle(this.getString(R.string.matches));

        matches = new ArrayList();

        adapter = new EntryAdapter(this,
                R.layout.list_match_item_new,
                matches);
        adapter.setStyle(AdapterStyle.MATCHES);

        listView = (ListView) findViewById(R.id.matchesListView);
        listView.setAdapter(adapter);

        // Hook up the click handler
        AdapterView.OnItemClickListener clickListener = new ClubMatchItemClickListener(this);

        listView.setOnItemClickListener(clickListener);

        // The cast needs the list's layout params to be MarginLayoutParams, or it throws
        // ClassCastException; the bottom margin then becomes the inherited peekSize.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
        params.bottomMargin = peekSize;
        listView.setLayoutParams(params);

        // Started last, after the adapter, list and click listener are in place.
        new ClubMatchesLoader(this).execute();

    }

    @Override
    public void onResume(){
        super.onResume();

    }




}
