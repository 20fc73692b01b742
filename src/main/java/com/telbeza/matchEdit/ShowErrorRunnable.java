package com.telbeza.matchEdit;

import android.widget.Toast;

/** Shows an error message of the add-player screen on the UI thread. */
class ShowErrorRunnable implements Runnable
{
    private final AddPlayerActivity activity;
    private final String message;

    ShowErrorRunnable(AddPlayerActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()
    {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
