package com.telbeza.myprofile;

import android.view.View;

/**
 * The login button: submits the login name and password.
 */
class LoginButtonClickListener implements View.OnClickListener
{
    final LoginActivity loginActivity;

    LoginButtonClickListener(LoginActivity activity)
    {
        this.loginActivity = activity;
    }

    @Override
    public void onClick(View v)
    {
        loginActivity.loginSubmit(v);
    }
}
