package com.telbeza.myprofile;

import android.content.DialogInterface;

/**
 * OK on the dialog that shows the message a web page handed back to the login screen: closes it.
 */
class AppCallOkListener implements DialogInterface.OnClickListener
{
    final LoginActivity loginActivity;

    AppCallOkListener(LoginActivity activity)
    {
        this.loginActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
