// Stand-in for the Maps library (not served here): a marker image.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor
{
}
