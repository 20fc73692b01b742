package com.telbeza.match;

import android.view.View;

/** The score page's cancel button: asks to leave without saving. */
class CancelClickListener implements View.OnClickListener
{
    private final MatchEditActivity activity;

    CancelClickListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.btnCancelClicked(v);
    }
}
