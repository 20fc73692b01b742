package com.telbeza.search;

import android.view.View;

class SearchFocusListener2 implements View.OnFocusChangeListener
{
  final SearchOrganizationClubActivity activity;

  SearchFocusListener2(SearchOrganizationClubActivity paramSearchOrganizationClubActivity)
  {
    activity = paramSearchOrganizationClubActivity;
  }

  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    // Only gaining focus acts; losing focus leaves the slider as it is.
    if (paramBoolean)
      activity.searchSlider.b(true);
  }
}
