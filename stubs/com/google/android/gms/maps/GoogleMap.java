// Stand-in for the Maps library (not served here): a map that draws nothing and keeps its markers.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap
{
    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();

    public void setMyLocationEnabled(boolean enabled)
    {
    }

    public void setMapType(int type)
    {
    }

    public UiSettings getUiSettings()
    {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options)
    {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers added so far. */
    public List<Marker> getMarkers()
    {
        return markers;
    }

    public void moveCamera(CameraUpdate update)
    {
    }

    public void animateCamera(CameraUpdate update)
    {
    }
}
