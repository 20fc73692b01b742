package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the page of the about-the-app screen's btnGooglePlus button.
 */
class AppGooglePlusClickListener implements View.OnClickListener
{
    final AboutAppActivity activity;

    AppGooglePlusClickListener(AboutAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.btnGooglePlus_Click(view);
    }
}
