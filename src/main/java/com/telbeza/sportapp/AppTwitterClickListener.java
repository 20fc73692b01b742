package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the page of the about-the-app screen's btnTwitter button.
 */
class AppTwitterClickListener implements View.OnClickListener
{
    final AboutAppActivity activity;

    AppTwitterClickListener(AboutAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.btnTwitter_Click(view);
    }
}
