// Stand-in for the Maps library (not served here): makes marker images from resources.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory
{
    public static BitmapDescriptor fromResource(int resourceId)
    {
        return new BitmapDescriptor();
    }
}
