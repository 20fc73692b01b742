package com.telbeza.sportapp;

import android.util.Log;

import app.core.messages.Notification;

import java.io.IOException;

/**
 * Registers the device for push messages on a background thread and stores the id it gets.
 */
class GcmRegisterRunnable implements Runnable
{
    private final parentActivity activity;

    GcmRegisterRunnable(parentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            activity.registrationId = activity.gcm.register(activity.senderId);
            Notification.setRegistrationId(activity, activity.registrationId);
        }
        catch (IOException e)
        {
            Log.e("GcmRegisterRunnable", "registration failed: " + e.getMessage());
        }
    }
}
