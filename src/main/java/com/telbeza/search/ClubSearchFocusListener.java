package com.telbeza.search;

import android.view.View;

class ClubSearchFocusListener implements View.OnFocusChangeListener
{
  final SearchOrganizationClubActivity activity;

  ClubSearchFocusListener(SearchOrganizationClubActivity paramSearchOrganizationClubActivity)
  {
    activity = paramSearchOrganizationClubActivity;
  }

  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    // Only gaining focus acts; losing focus leaves the slider as it is.
    if (paramBoolean)
      activity.searchSlider.openLayer(true);
  }
}
