package com.telbeza.search;

import android.view.inputmethod.InputMethodManager;

import com.telbeza.nbb.R;
import com.wunderlist.slidinglayer.c;

/**
 * Keeps the slider handle icon in step with the panel.
 */
class SlidingPanelListener2 implements c
{
  final SearchOrganizationClubActivity activity;

  SlidingPanelListener2(SearchOrganizationClubActivity paramSearchOrganizationClubActivity)
  {
    activity = paramSearchOrganizationClubActivity;
  }

  public void a()
  {
  }

  // panel opened: show the collapse icon and hide the keyboard
  public void b()
  {
    activity.handleIcon.setImageResource(R.drawable.ic_action_collapse);
    // queryInput may not be set yet. The keyboard is hidden only when there is a field to take the
    // window token from.
    if (activity.queryInput != null)
      ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
  }

  public void c()
  {
  }

  // panel closed: show the expand icon
  public void d()
  {
    activity.handleIcon.setImageResource(R.drawable.ic_action_expand);
  }

  public void e()
  {
  }

  public void onClose()
  {
  }
}
