// Stand-in for the Maps library (not served here): the map's control settings.
package com.google.android.gms.maps;

public final class UiSettings
{
    public void setZoomControlsEnabled(boolean enabled)
    {
    }
}
