/*
 * Forwards each tap, with the tapped view, to AboutActivity.btnEmail_Click, which builds the
 * e-mail.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * Writes an e-mail from the about screen.
 */
class AboutEmailClickListener implements View.OnClickListener
{
    final AboutActivity activity;

    AboutEmailClickListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.btnEmail_Click(view);
    }
}
