package com.telbeza.search;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ClubSearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  final SearchOrganizationClubActivity activity;

  ClubSearchEditorActionListener(SearchOrganizationClubActivity paramSearchOrganizationClubActivity)
  {
    activity = paramSearchOrganizationClubActivity;
  }

  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
    // Returning true consumes every editor action, so the default action never runs. The only
    // effect is hiding the keyboard.
    return true;
  }
}
