// Stand-in for the Maps library (not served here): a marker image, kept as its resource id.
package com.google.android.gms.maps.model;

/** A marker image; the stand-in keeps the resource id it came from. */
public final class BitmapDescriptor
{
    private final int resourceId;

    BitmapDescriptor(int resourceId)
    {
        this.resourceId = resourceId;
    }

    /** The drawable resource id (stand-in only). */
    public int getResourceId()
    {
        return resourceId;
    }
}
