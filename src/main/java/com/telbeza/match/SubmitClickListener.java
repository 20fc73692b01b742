/*
 * Forwards a click to MatchEditActivity.submitButtonClicked, passing the clicked view along
 * unchanged.
 */
package com.telbeza.match;

import android.view.View;

/** The score page's submit button. */
class SubmitClickListener implements View.OnClickListener
{
    private final MatchEditActivity activity;

    SubmitClickListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.submitButtonClicked(v);
    }
}
