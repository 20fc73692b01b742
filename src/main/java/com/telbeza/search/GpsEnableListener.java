package com.telbeza.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "Yes" of the GPS-is-off dialog: opens the device's location settings so the user can turn GPS
 * on.
 */
class GpsEnableListener implements DialogInterface.OnClickListener
{
    final SearchOrganizationClubActivity activity;
    final Context context;

    GpsEnableListener(SearchOrganizationClubActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
