/*
 * Opens the search sliding layer, with animation, when the watched view gains focus; losing focus
 * does nothing.
 */
package com.telbeza.search;

import android.view.View;

class ClubSearchFocusListener implements View.OnFocusChangeListener
{
  final SearchOrganizationClubActivity activity;

  ClubSearchFocusListener(SearchOrganizationClubActivity activity)
  {
    this.activity = activity;
  }

  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
      activity.searchSlider.openLayer(true);
  }
}
