// Stand-in for the Maps library (not served here): the callback of SupportMapFragment.getMapAsync.
package com.google.android.gms.maps;

/** Told once the map of a fragment is ready. */
public interface OnMapReadyCallback
{
    void onMapReady(GoogleMap map);
}
