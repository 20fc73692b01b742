package com.telbeza.sportapp;

import android.widget.Toast;

/**
 * Shows a toast; posted to the UI thread so that background work can report.
 */
class ToastRunnable implements Runnable
{
    private final parentActivity activity;
    private final String message;
    private final int duration;

    ToastRunnable(parentActivity activity, String message, int duration)
    {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run()
    {
        Toast.makeText(activity, message, duration).show();
    }
}
