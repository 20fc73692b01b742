/*
 * Editor action handler for the query field that hides the soft keyboard on any editor action,
 * whatever the action id.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ClubSearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  final SearchOrganizationClubActivity activity;

  ClubSearchEditorActionListener(SearchOrganizationClubActivity activity)
  {
    this.activity = activity;
  }

  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
    // Returning true marks the action as handled, so the editor's default handling of it does not
    // run.
    return true;
  }
}
