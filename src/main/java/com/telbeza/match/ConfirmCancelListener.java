package com.telbeza.match;

import android.content.DialogInterface;

/** "Yes" on the cancel confirmation: leaves the score entry without saving. */
class ConfirmCancelListener implements DialogInterface.OnClickListener
{
    private final MatchEditActivity activity;

    ConfirmCancelListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
