/*
 * Builds a club's landing screen: the club name as title and header, and icon buttons for teams,
 * leagues and contact added to one row, each with its own click listener. A favourite toggle goes
 * into a second row only for a logged-in user and a visible club. refreshFavourite keeps that
 * toggle in line with club.isFavourite(). onResume calls it each time the screen returns and, for
 * a club with a non-empty website, stamps the last-viewed date and saves the club through the
 * application settings.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbeza.common.FontUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.FavouriteButton;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.sportapp.parentActivity;
import base.core.drawer.LayoutBuilder;

import java.util.Date;

public class ClubOverviewActivity extends parentActivity
{
    private TextView headerText;

    ClubOverviewActivity activity;

    /**
     * Stays null unless both checks in onCreate pass; refreshFavourite relies on that null check.
     */
    private FavouriteButton favouriteButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = this;

        readExtras();

        this.setActionBarTitle(club.getName());

        headerText = (TextView) findViewById(R.id.txtHeader);

        headerText.setText(this.getString(R.string.club) + ": " + club.getName());


        // Buttons are created in code and appended one by one, so the order of the addView calls
        // is their order on screen.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.layout2);

        VisualFontIconButton btnTeams = new VisualFontIconButton(this, FontUtils.ICON_TEAMS,  this.getString(R.string.teams));
        btnTeams.setOnClickListener(new TeamsButtonClickListener(this));
        linearLayout.addView(btnTeams);

        VisualFontIconButton btnLeagues = new VisualFontIconButton(this, FontUtils.ICON_LEAGUES,  this.getString(R.string.leagues));
        btnLeagues.setOnClickListener(new LeaguesButtonClickListener(this));
        linearLayout.addView(btnLeagues);

        VisualFontIconButton btnContact = new VisualFontIconButton(this, FontUtils.ICON_CONTACT,  this.getString(R.string.contact));
        btnContact.setOnClickListener(new ContactButtonClickListener(this));
        linearLayout.addView(btnContact);

        // The favourite button exists only when the user is logged in and the club is visible.
        if(ApplicationController.getInstance().isLoggedIn()) {

            if(club.isVisible() == true)
            {
                // Its initial checked state is taken from club.isFavourite().
                this.favouriteButton = new FavouriteButton(this, FontUtils.ICON_FAVOURITE, this.getString(R.string.favourite), club.isFavourite());
                this.favouriteButton.setOnClickListener(new FavouriteButtonClickListener(this));
                linearLayout2.addView(this.favouriteButton);
            }
        }

    }

    /**
     * Re-reads the favourite flag so the button matches the club after returning from another
     * screen; it does nothing when the button or the club is null.
     */
    public void refreshFavourite(){
        if(this.favouriteButton != null) {
            if (club != null) {
                this.favouriteButton.setChecked(club.isFavourite());
            }
        }

    }

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder layout = super.createLayoutBuilder();
        layout.setContentLayout(R.layout.activity_club_cluboverview);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        this.refreshFavourite();

        if(applicationController != null) {
            // TextUtils.isEmpty treats null and "" alike, so a club without a website is neither
            // stamped nor saved here.
            if(club != null && !TextUtils.isEmpty(club.getWebsite())) {
                // Update the last viewed if not null
                club.setLastViewed(new Date());
                applicationController.getSettings().save(club);
            }
        }

    }

}
