// Stand-in for the Maps library (not served here): makes the camera moves the app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory
{
    public static CameraUpdate newLatLng(LatLng latLng)
    {
        return new CameraUpdate();
    }

    public static CameraUpdate zoomTo(float zoom)
    {
        return new CameraUpdate();
    }
}
