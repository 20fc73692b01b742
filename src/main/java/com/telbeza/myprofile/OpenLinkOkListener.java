package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.sportapp.ApplicationController;

/**
 * OK on the lost-login question: opens the configured lost-login page in the browser.
 */
class OpenLinkOkListener implements DialogInterface.OnClickListener
{
    final OpenLinkConfirmListener confirmListener;

    OpenLinkOkListener(OpenLinkConfirmListener listener)
    {
        this.confirmListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        confirmListener.activity.openLink(ApplicationController.getConfig().getLostLoginUrl());
    }
}
