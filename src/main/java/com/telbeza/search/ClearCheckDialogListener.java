package com.telbeza.search;

import android.content.DialogInterface;

/**
 * Dialog button that unchecks the location toggle and then dismisses the dialog.
 */
class ClearCheckDialogListener
  implements DialogInterface.OnClickListener
{
  final SearchOrganizationClubActivity activity;

  ClearCheckDialogListener(SearchOrganizationClubActivity paramSearchOrganizationClubActivity)
  {
    activity = paramSearchOrganizationClubActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    activity.gpsToggle.setChecked(false);
    paramDialogInterface.cancel();
  }
}
