package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the app maker's website when the logo of the about-the-app screen is tapped.
 */
class AppLogoClickListener implements View.OnClickListener
{
    final AboutAppActivity activity;

    AppLogoClickListener(AboutAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openWWW(view);
    }
}
