package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the app maker's website when the provided-by logo of the about screen is tapped.
 */
class AboutProvidedByClickListener implements View.OnClickListener
{
    final AboutActivity activity;

    AboutProvidedByClickListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.providedByClicked(view);
    }
}
