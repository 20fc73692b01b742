// Stand-in for the Maps library (not served here): a marker on the map.
package com.google.android.gms.maps.model;

public final class Marker
{
    private final MarkerOptions options;

    public Marker(MarkerOptions options)
    {
        this.options = options;
    }

    public String getTitle()
    {
        return options.title;
    }
}
