/*
 * Shows one location of a tournament: its address, a contact button and the matches played there.
 * onCreate first sets up the match list with an EntryAdapter in match style. Only when both
 * location and tournament are present does it fill the header, add the contact button and start a
 * LocationMatchesLoadTask, which reads this activity's tournament, location and adapter fields.
 * onItemClick opens a tapped row only when it is a Match.
 */
package com.telbeza.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.common.FontUtils;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tournament.TournamentContactActivity;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;

import base.core.drawer.LayoutBuilder;

/**
 * A location of a tournament (parentActivity.openLocation; extras "tournament" and "location"):
 * its name and address, a contact button that opens the contact screen (address, phone, map) for
 * the location, and the tournament's matches played there (LocationMatchesLoadTask). A match opens
 * the match.
 */
public class TournamentLocationOverviewActivity extends TournamentParentActivity implements AdapterView.OnItemClickListener
{
    ListView listView;
    EntryAdapter adapter;
    ArrayList<Object> matches = new ArrayList<Object>();

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_location_overview);
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.locations));

        View content = findViewById(R.id.locationContent);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        // The content's bottom margin is set to the inherited peekSize, keeping that much space
        // clear below the content.
        params.bottomMargin = peekSize;
        content.setLayoutParams(params);

        adapter = new EntryAdapter(this, 0, matches);
        adapter.setStyle(AdapterStyle.MATCHES);
        listView = (ListView) findViewById(R.id.locationMatchesListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The adapter and click listener are set up before this check, so the list exists even in
        // the no-results case. Without both fields, no request is made.
        if (location == null || tournament == null)
        {
            showNoResults();
            return;
        }
        setActionBarTitle(location.getName());
        ((TextView) findViewById(R.id.locationName)).setText(location.getName());
        ((TextView) findViewById(R.id.locationAddress)).setText(location.getFullAddress());
        String postalCity = (location.getPostalCode() + " " + location.getCity()).trim();
        ((TextView) findViewById(R.id.locationPostalCity)).setText(postalCity);
        // Postal code and city are trimmed together, so when both are empty the line is blank and
        // is hidden rather than leaving a gap.
        findViewById(R.id.locationPostalCity).setVisibility(TextUtils.isEmpty(postalCity) ? View.GONE : View.VISIBLE);

        VisualFontIconButton contactButton = new VisualFontIconButton(this, FontUtils.ICON_CONTACT, getString(R.string.contact));
        contactButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both extras go to the contact screen so it shows this location within its
                // tournament.
                Intent intent = new Intent(TournamentLocationOverviewActivity.this, TournamentContactActivity.class);
                intent.putExtra("tournament", tournament);
                intent.putExtra("location", location);
                startActivity(intent);
            }
        });
        ((LinearLayout) findViewById(R.id.locationButtons)).addView(contactButton);

        new LocationMatchesLoadTask(this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Rows are checked by type because the adapter holds Objects, and any row that is not a
        // Match is ignored. An opened match is passed with its own draw.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Match)
        {
            Match match = (Match) item;
            openMatch(tournament, match, match.getDraw());
        }
    }
}
