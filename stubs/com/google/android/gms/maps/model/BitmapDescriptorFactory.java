// Stand-in for the Maps library (not served here): makes marker images from resources.
package com.google.android.gms.maps.model;

/** Makes marker images. */
public final class BitmapDescriptorFactory
{
    private BitmapDescriptorFactory()
    {
    }

    public static BitmapDescriptor fromResource(int resourceId)
    {
        return new BitmapDescriptor(resourceId);
    }
}
