package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the website when the logo of the about screen is tapped.
 */
class AboutLogoClickListener implements View.OnClickListener
{
    final AboutActivity activity;

    AboutLogoClickListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openWWW(view);
    }
}
