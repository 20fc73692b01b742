package com.telbeza.settings;

import android.view.View;

/**
 * Clears the cached server answers (internal section of the settings).
 */
class ClearCacheClickListener implements View.OnClickListener
{
    final AppSettingsActivity activity;

    ClearCacheClickListener(AppSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.bntClearCacheClicked(view);
    }
}
