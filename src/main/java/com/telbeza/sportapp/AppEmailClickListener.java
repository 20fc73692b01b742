package com.telbeza.sportapp;

import android.view.View;

/**
 * Writes an e-mail about the app from the about-the-app screen.
 */
class AppEmailClickListener implements View.OnClickListener
{
    final AboutAppActivity activity;

    AppEmailClickListener(AboutAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.btnEmail_Click(view);
    }
}
