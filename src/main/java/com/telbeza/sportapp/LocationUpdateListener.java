package com.telbeza.sportapp;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.telbeza.search.SearchOrganizationClubActivity;

/**
 * Receives the position updates of the organisation's club search and keeps the latest one.
 */
public class LocationUpdateListener implements LocationListener
{
    private final SearchOrganizationClubActivity activity;
    private Location lastLocation;

    public LocationUpdateListener(SearchOrganizationClubActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The latest position received; before the first update, the last one the device knows (GPS,
     * then network). Null when there is none.
     */
    public Location getLastLocation()
    {
        if (lastLocation == null)
        {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER })
            {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null)
                {
                    return known;
                }
            }
        }
        return lastLocation;
    }

    @Override
    public void onLocationChanged(Location location)
    {
        lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

    @Override
    public void onProviderEnabled(String provider)
    {
    }

    @Override
    public void onProviderDisabled(String provider)
    {
    }
}
