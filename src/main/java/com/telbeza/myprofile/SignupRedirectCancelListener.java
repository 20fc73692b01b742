package com.telbeza.myprofile;

import android.content.DialogInterface;

/**
 * Cancel on the sign-up question: closes the dialog and stays on the login screen.
 */
class SignupRedirectCancelListener implements DialogInterface.OnClickListener
{
    final LoginActivity loginActivity;

    SignupRedirectCancelListener(LoginActivity activity)
    {
        this.loginActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
