// Stand-in for the Maps library (not served here): a map that records its markers, type and camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** A map that draws nothing: it keeps the markers added, the map type and the camera position. */
public final class GoogleMap
{
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float zoom = 2;

    public void setMyLocationEnabled(boolean enabled)
    {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled()
    {
        return myLocationEnabled;
    }

    public void setMapType(int type)
    {
        mapType = type;
    }

    public int getMapType()
    {
        return mapType;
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

    /** The markers added so far (stand-in only). */
    public List<Marker> getMarkers()
    {
        return markers;
    }

    public void clear()
    {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update)
    {
        apply(update);
    }

    public void animateCamera(CameraUpdate update)
    {
        apply(update);
    }

    /** Where the camera looks (stand-in only). */
    public LatLng getCameraTarget()
    {
        return cameraTarget;
    }

    /** The camera's zoom level (stand-in only). */
    public float getCameraZoom()
    {
        return zoom;
    }

    private void apply(CameraUpdate update)
    {
        if (update.target != null)
        {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom))
        {
            zoom = update.zoom;
        }
    }
}
