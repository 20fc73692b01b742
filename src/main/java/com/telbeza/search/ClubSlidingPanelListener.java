/*
 * Keeps the handle icon of the sliding search panel in step with its state, showing the collapse
 * icon once it is fully open and the expand icon once it is closed. On opening it also hides the
 * soft keyboard for the query field, and the other interaction callbacks do nothing.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.telbeza.nbb.R;
import com.wunderlist.slidinglayer.SlidingLayer;

class ClubSlidingPanelListener implements SlidingLayer.OnInteractListener
{
  final SearchOrganizationClubActivity activity;

  ClubSlidingPanelListener(SearchOrganizationClubActivity activity)
  {
    this.activity = activity;
  }

  public void onOpen()
  {
  }

  // panel opened: show the collapse icon and hide the keyboard
  public void onOpened()
  {
    activity.handleIcon.setImageResource(R.drawable.ic_action_collapse);
    // The query field can be null here, so the keyboard is only hidden when the field exists.
    if (activity.queryInput != null)
      ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
  }

  public void onShowPreview()
  {
  }

  // panel closed: show the expand icon
  public void onClosed()
  {
    activity.handleIcon.setImageResource(R.drawable.ic_action_expand);
  }

  public void onPreviewShowed()
  {
  }

  public void onClose()
  {
  }
}
