/*
 * Switches the search between device location and manual postal code and province input as the
 * toggle changes. Turning it on checks GPS and starts location updates, and turning it off pauses
 * them; the manual inputs are enabled only while the toggle is off.
 */
package com.telbeza.search;

import android.widget.CompoundButton;

class SearchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
  final SearchOrganizationClubActivity activity;

  SearchCheckedChangeListener(SearchOrganizationClubActivity activity)
  {
    this.activity = activity;
  }

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    boolean manualInputEnabled;
    // while location search is on, the manual inputs are dimmed and disabled
    if (isChecked)
    {
      activity.checkGpsEnabled();
      activity.startLocationUpdates();
      activity.postalCodeInput.setAlpha(0.4F);
      activity.provinceSpinner.setAlpha(0.4F);
      manualInputEnabled = false;
    }
    else
    {
      activity.pauseLocationUpdates();
      activity.postalCodeInput.setAlpha(1.0F);
      activity.provinceSpinner.setAlpha(1.0F);
      manualInputEnabled = true;
    }
    // Both branches only set the flag and the alpha, so the enabled state is applied once here for
    // both inputs.
    activity.postalCodeInput.setEnabled(manualInputEnabled);
    activity.provinceSpinner.setEnabled(manualInputEnabled);
  }
}
