// Stand-in for the Maps library (not served here): the map's control settings, recorded only.
package com.google.android.gms.maps;

/** The map's controls; the stand-in only records them. */
public final class UiSettings
{
    private boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled)
    {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled()
    {
        return zoomControlsEnabled;
    }
}
