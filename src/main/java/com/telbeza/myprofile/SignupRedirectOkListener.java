package com.telbeza.myprofile;

import android.content.DialogInterface;
import android.content.Intent;

import com.telbeza.common.DateFormatter;
import com.telbeza.sportapp.ApplicationController;

/**
 * OK on the sign-up question: opens the configured registration page in the app's web view
 * (RegisterActivity, extra "webviewlink").
 */
class SignupRedirectOkListener implements DialogInterface.OnClickListener
{
    final LoginActivity loginActivity;

    SignupRedirectOkListener(LoginActivity activity)
    {
        this.loginActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(loginActivity, RegisterActivity.class);
        intent.putExtra("webviewlink", DateFormatter.formatLink(ApplicationController.getConfig().getRegistrationUrl()));
        loginActivity.startActivity(intent);
    }
}
