// Stand-in for the Maps library (not served here): a marker on the map.
package com.google.android.gms.maps.model;

/** A marker added to a GoogleMap. */
public final class Marker
{
    private final MarkerOptions options;

    public Marker(MarkerOptions options)
    {
        this.options = options;
    }

    public LatLng getPosition()
    {
        return options.getPosition();
    }

    public String getTitle()
    {
        return options.getTitle();
    }

    public String getSnippet()
    {
        return options.getSnippet();
    }

    /** The marker's image (stand-in only). */
    public BitmapDescriptor getIcon()
    {
        return options.getIcon();
    }
}
