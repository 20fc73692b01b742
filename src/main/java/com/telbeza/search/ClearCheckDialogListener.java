/*
 * Dialog button handler that turns the activity's GPS toggle off and then cancels the dialog it
 * belongs to.
 */
package com.telbeza.search;

import android.content.DialogInterface;

class ClearCheckDialogListener
  implements DialogInterface.OnClickListener
{
  final SearchOrganizationClubActivity activity;

  ClearCheckDialogListener(SearchOrganizationClubActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    activity.gpsToggle.setChecked(false);
    dialog.cancel();
  }
}
