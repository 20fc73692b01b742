package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the page of the about screen's btnFacebook button.
 */
class AboutFacebookClickListener implements View.OnClickListener
{
    final AboutActivity activity;

    AboutFacebookClickListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.btnFacebook_Click(view);
    }
}
