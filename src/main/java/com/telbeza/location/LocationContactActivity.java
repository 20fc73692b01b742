/*
 * Shows a location's contact details and turns each contact value into a tappable action. onCreate
 * fills the text views from the inherited location field, writes the normalized website back into
 * the location, and builds one intent per action. bindAction then either dims a view whose value
 * fails its DateFormatter check or attaches a listener that starts the intent. With no location,
 * the content is hidden and only the no-results view is shown.
 */
package com.telbeza.location;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

import base.core.drawer.LayoutBuilder;

/**
 * A club's location and contact data (extras "location" and "club"): name, address, postal code
 * with city and phone, with buttons to call, e-mail, open the website, navigate and share. A button
 * whose value is not valid is dimmed and does nothing. Without a location only the no-results
 * text shows.
 */
public class LocationContactActivity extends parentActivity
{
    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_location_contact);
        return builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The title falls back to the generic contact label when no club was given, even if a
        // location was.
        setActionBarTitle(club != null ? club.getName() : getString(R.string.contact));
        if (location == null)
        {
            findViewById(R.id.contact_content).setVisibility(View.GONE);
            showNoResults();
            return;
        }

        ((TextView) findViewById(R.id.cont_club_title)).setText(location.getName());
        ((TextView) findViewById(R.id.cont_club_address)).setText(location.getFullAddress());
        ((TextView) findViewById(R.id.cont_club_postalcity)).setText((location.getPostalCode() + " " + location.getCity()).trim());
        ((TextView) findViewById(R.id.cont_club_phone)).setText(location.getPhone());

        // The website is normalized and stored before isValidWebsite and Uri.parse read it, so the
        // check and the link use the same value.
        location.setWebsite(DateFormatter.normalizeWebsite(location.getWebsite()));
        // Latitude and longitude are joined as "lat,lng" and used both as the geo point and as the
        // query, e.g. 52.1 and 5.3 give geo:52.1,5.3?q=52.1,5.3.
        String position = location.getLatitude() + "," + location.getLongitude();
        Intent share = new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, DateFormatter.buildShareText(this, location.getName(), location.getFullAddress(), location.getPostalCode(), location.getCity(), location.getPhone()))
                .setType("text/plain");

        bindAction(R.id.btnCall, DateFormatter.isValidPhone(location.getPhone()), new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + location.getPhone())));
        bindAction(R.id.btnMail, DateFormatter.isValidEmail(location.getEmail()), new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + location.getEmail())));
        bindAction(R.id.btnWWW, DateFormatter.isValidWebsite(location.getWebsite()), new Intent(Intent.ACTION_VIEW, Uri.parse(location.getWebsite())));
        bindAction(R.id.txtIconNavigate, DateFormatter.isValidLocation(location.getLatitude(), location.getLongitude()), new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + position + "?q=" + position)));
        // Sharing is always enabled, and the chooser wraps the plain-text send intent built above.
        bindAction(R.id.txtIconShare, true, Intent.createChooser(share, getString(R.string.shareWith)));
    }

    /** A valid action starts the intent when its view is tapped; an invalid one is dimmed. */
    private void bindAction(int viewId, boolean valid, final Intent intent)
    {
        View view = findViewById(viewId);
        if (!valid)
        {
            // A dimmed view gets no click listener, so tapping it does nothing.
            view.setAlpha(0.3f);
            return;
        }
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    // A valid value that no installed app can handle ends in a toast instead of an
                    // uncaught exception.
                    showToast(getString(R.string.couldnotopenlink));
                }
            }
        });
    }
}
