package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the page of the about screen's btnTwitter button.
 */
class AboutTwitterClickListener implements View.OnClickListener
{
    final AboutActivity activity;

    AboutTwitterClickListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.btnTwitter_Click(view);
    }
}
