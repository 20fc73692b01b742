package com.telbeza.settings;

import android.view.View;

/**
 * Sends the push registration id to the server again (internal section of the settings).
 */
class PushUpdateClickListener implements View.OnClickListener
{
    final AppSettingsActivity activity;

    PushUpdateClickListener(AppSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.bntUpdatePushClicked(view);
    }
}
