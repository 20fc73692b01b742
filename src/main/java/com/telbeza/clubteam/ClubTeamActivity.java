/*
 * Extends TournamentParentActivity, which supplies the tournament, clubTeam and draw fields and
 * the open helpers. onCreate binds one EntryAdapter to the rows list and keeps room for the peek
 * area at the bottom. It then fills the header from the team and starts ClubTeamLoadTask. Without
 * a team or tournament it stops at the no-results view. A tapped row is dispatched by its type,
 * Player or Match.
 */
package com.telbeza.clubteam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;

import base.core.drawer.LayoutBuilder;

/**
 * A club team in a tournament (extras "tournament", "clubTeam" and, when known, its division
 * "draw"): the team's name, club and division, then its players and its matches there
 * (ClubTeamLoadTask). A player opens that player in the tournament, a match opens the match.
 */
public class ClubTeamActivity extends TournamentParentActivity implements AdapterView.OnItemClickListener
{
    ListView listView;
    EntryAdapter adapter;
    /**
     * Mixed player and match entries; the adapter is bound to this same list object.
     */
    ArrayList<Object> rows = new ArrayList<Object>();

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_clubteam);
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.teams));

        View content = findViewById(R.id.clubTeamContent);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        // The bottom margin is set to the inherited peekSize, so the content ends that far above
        // the bottom.
        params.bottomMargin = peekSize;
        content.setLayoutParams(params);

        adapter = new EntryAdapter(this, 0, rows);
        listView = (ListView) findViewById(R.id.clubTeamListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Checked after the adapter is attached, so the list exists even when nothing will load.
        if (clubTeam == null || tournament == null)
        {
            showNoResults();
            return;
        }
        showTeam();
        new ClubTeamLoadTask(this).execute();
    }

    /** Shows the team's name, club and division in the header. */
    void showTeam()
    {
        // A draw passed in the extras takes precedence; the team's own division is used only when
        // none was passed.
        if (draw == null && clubTeam.getDraw() != null)
        {
            draw = clubTeam.getDraw();
        }
        if (!TextUtils.isEmpty(clubTeam.getName()))
        {
            setActionBarTitle(clubTeam.getName());
        }
        ((TextView) findViewById(R.id.clubTeamName)).setText(clubTeam.getName());
        String details = clubTeam.getClub() == null ? "" : clubTeam.getClub().getName();
        if (draw != null && !TextUtils.isEmpty(draw.getName()))
        {
            // Example: club "A" and draw "B" give "A - B"; with no club, just "B"; with neither,
            // the details view is hidden.
            details += (details.length() > 0 ? " - " : "") + draw.getName();
        }
        TextView detailsView = (TextView) findViewById(R.id.clubTeamDetails);
        detailsView.setText(details);
        detailsView.setVisibility(details.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // instanceof also accepts subclasses, unlike the exact-class checks in the club listeners.
        if (item instanceof Player)
        {
            openTournamentPlayer(tournament, (Player) item);
        }
        else if (item instanceof Match)
        {
            Match match = (Match) item;
            // When the match has no draw of its own, the screen's draw is used.
            openMatch(tournament, match, match.getDraw() != null ? match.getDraw() : draw);
        }
    }
}
