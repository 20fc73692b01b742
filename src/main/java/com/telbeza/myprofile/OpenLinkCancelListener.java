package com.telbeza.myprofile;

import android.content.DialogInterface;

/**
 * Cancel on the lost-login question: closes the dialog and stays on the login screen.
 */
class OpenLinkCancelListener implements DialogInterface.OnClickListener
{
    final OpenLinkConfirmListener confirmListener;

    OpenLinkCancelListener(OpenLinkConfirmListener listener)
    {
        this.confirmListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
