/*
 * Forwards each tap, with the tapped view, to AboutActivity.btnWebsite_Click, which decides what
 * page opens.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the website from the about screen.
 */
class AboutWebsiteClickListener implements View.OnClickListener
{
    final AboutActivity activity;

    AboutWebsiteClickListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.btnWebsite_Click(view);
    }
}
