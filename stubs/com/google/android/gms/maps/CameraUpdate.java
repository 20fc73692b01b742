// Stand-in for the Maps library (not served here): a camera move made by CameraUpdateFactory.
package com.google.android.gms.maps;

public final class CameraUpdate
{
}
