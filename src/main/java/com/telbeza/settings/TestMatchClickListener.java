package com.telbeza.settings;

import android.view.View;

/**
 * The test match button of the internal section of the settings.
 */
class TestMatchClickListener implements View.OnClickListener
{
    final AppSettingsActivity activity;

    TestMatchClickListener(AppSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.btnGo2TestMatchClicked(view);
    }
}
