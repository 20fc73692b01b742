package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the page of the about-the-app screen's btnFacebook button.
 */
class AppFacebookClickListener implements View.OnClickListener
{
    final AboutAppActivity activity;

    AppFacebookClickListener(AboutAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.btnFacebook_Click(view);
    }
}
