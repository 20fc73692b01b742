/*
 * Shows one club inside a tournament. It sets the content layout and pushes the content up by the
 * inherited peekSize. Then, with no club present, it shows the no-results view; otherwise it
 * titles the screen with the club's name and adds four icon buttons. Each button starts its screen
 * with the inherited tournament and club fields as extras, read at the moment of the tap.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbeza.club.ClubMatchesActivity;
import com.telbeza.club.ClubPlayersActivity;
import com.telbeza.club.ClubStatisticsActivity;
import com.telbeza.club.ClubTeamsActivity;
import com.telbeza.common.FontUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.VisualFontIconButton;

import base.core.drawer.LayoutBuilder;

/**
 * A club in the tournament (parentActivity.openTournamentClub; extras "tournament" and "club"): the
 * club's name and the buttons to its teams, players, matches and statistics in that tournament,
 * each opened with the same two extras.
 */
public class TournamentClubActivity extends TournamentParentActivity
{
    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        // Keeps whatever the parent's builder sets up and only changes the content layout.
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_tournament_club);
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        View content = findViewById(R.id.tournamentClubContent);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        // The bottom margin equals peekSize, reserving that much room at the bottom; the cast
        // needs the content's layout params to be margin params.
        params.bottomMargin = peekSize;
        content.setLayoutParams(params);

        // Without a club the screen stops after the no-results view and gets no title, name or
        // buttons.
        if (club == null)
        {
            showNoResults();
            return;
        }
        setActionBarTitle(club.getName());
        ((TextView) findViewById(R.id.tournamentClubName)).setText(club.getName());

        LinearLayout row = (LinearLayout) findViewById(R.id.tournamentClubButtons);
        // The buttons appear in the row in the order they are added.
        row.addView(createButton(FontUtils.ICON_TEAMS, R.string.teams, ClubTeamsActivity.class));
        row.addView(createButton(FontUtils.ICON_PLAYERS, R.string.players, ClubPlayersActivity.class));
        row.addView(createButton(FontUtils.ICON_MATCHES, R.string.matches, ClubMatchesActivity.class));
        row.addView(createButton(FontUtils.ICON_STATISTICS, R.string.statistics, ClubStatisticsActivity.class));
    }

    /** A button that opens the screen with the tournament and the club. */
    private VisualFontIconButton createButton(String icon, int title, final Class<?> screen)
    {
        VisualFontIconButton button = new VisualFontIconButton(this, icon, getString(title));
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // tournament and club are read when the button is tapped, so a later change to
                // either field is what gets passed on.
                Intent intent = new Intent(TournamentClubActivity.this, screen);
                intent.putExtra("tournament", tournament);
                intent.putExtra("club", club);
                startActivity(intent);
            }
        });
        return button;
    }
}
