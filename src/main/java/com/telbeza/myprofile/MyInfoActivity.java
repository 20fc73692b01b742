/*
 * Shows the logged-in member's profile: a header filled from the session's LoginProfile above a
 * ViewPager driven by MyInfoPagerAdapter. onCreate sets up the pager and header only when there is
 * a session and a profile, and otherwise asks Session to start a login. populateHeader fills in
 * the photo, flag, name, strength ratings and club, and shows a save button whose listener calls
 * back into savePlayer.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;
import base.core.drawer.LayoutBuilder;

import java.util.Locale;

public class MyInfoActivity extends parentActivity {
    LoginProfile player;
    MyInfoPagerAdapter tabAdapter;
    ViewPager pager;

    @Override
    protected LayoutBuilder createLayoutBuilder() {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_profile_myinfo);
        return builder;
    }

    protected void populateHeader() {
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.profile_header);
        ImageView portrait = (ImageView) headerLayout.findViewById(R.id.playerPhoto);
        ImageView flag = (ImageView) headerLayout.findViewById(R.id.playerFlag);
        TextView name = (TextView) headerLayout.findViewById(R.id.playerTitle);
        TextView singleRating = (TextView) headerLayout.findViewById(R.id.playerSingleStrenght);
        TextView doubleRating = (TextView) headerLayout.findViewById(R.id.playerDoubleStrenght);
        TextView club = (TextView) headerLayout.findViewById(R.id.playerClub);
        // The save button is made visible only when the profile has a URL. Otherwise it keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(player.getProfileUrl())) {
            Button saveButton = (Button) headerLayout.findViewById(R.id.btnProfile);
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setOnClickListener(new MyInfoSaveListener(this));
        }
        player.loadPhoto(portrait);
        if (!TextUtils.isEmpty(player.getCountryCode())) {
            // Looks up a drawable named after the lowercased country code, so "BE" looks for "be".
            // Locale.US keeps the lowercasing the same on every device locale. getIdentifier
            // returns 0 when no such drawable exists, and the flag is then left unchanged.
            int resID = getResources().getIdentifier(player.getCountryCode().toLowerCase(Locale.US), "drawable", getPackageName());
            if (resID > 0) {
                flag.setImageResource(resID);
            }
        }
        name.setText(player.getDisplayName());
        // A rating is shown only when it is above 0 and the config allows strengths. For example,
        // a single strength of 0 with a double strength of 5 shows only the double rating,
        // formatted with the profile's strength system.
        if (player.getSingleStrength() <= 0 || !ApplicationController.getConfig().isStrengthVisible()) {
            singleRating.setVisibility(View.GONE);
        } else {
            singleRating.setText(DateFormatter.formatStrength(player.getStrengthSystem(), player.getSingleStrength()));
            singleRating.setVisibility(View.VISIBLE);
        }
        if (player.getDoubleStrength() <= 0 || !ApplicationController.getConfig().isStrengthVisible()) {
            doubleRating.setVisibility(View.GONE);
        } else {
            doubleRating.setText(DateFormatter.formatStrength(player.getStrengthSystem(), player.getDoubleStrength()));
            doubleRating.setVisibility(View.VISIBLE);
        }
        club.setText(player.getClubName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls through to requestLogin when there is no session, and also when the session has no
        // profile. In the second case the title and pager have already been set.
        if (Session.isLoggedIn()) {
            setTitle(R.string.profile);
            tabAdapter = new MyInfoPagerAdapter(this, getSupportFragmentManager());
            pager = (ViewPager) findViewById(R.id.pager);
            pager.setAdapter(tabAdapter);
            player = Session.getProfile();
            if (player != null) {
                populateHeader();
                return;
            }
        }
        Session.requestLogin(this);
    }

    /** Saves the player's data to the member's profile (MyInfoSaveListener). */
    void savePlayer(Player player) {
        new SavePlayerTask(this).execute(player);
    }
}
