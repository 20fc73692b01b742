/*
 * On click, starts LocationContactActivity with the club's LocationInfo under "location" and the
 * Club itself under "club". The location is null when the club element had no <Location> child.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;

import com.telbeza.location.LocationContactActivity;

/**
 * Contact button of the club overview: opens the club's location and contact data.
 */
class ContactButtonClickListener implements View.OnClickListener
{
    final ClubOverviewActivity activity;

    ContactButtonClickListener(ClubOverviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, LocationContactActivity.class);
        intent.putExtra("location", activity.club.getLocation());
        intent.putExtra("club", activity.club);
        activity.startActivity(intent);
    }
}
