package com.telbeza.sportapp;

import android.util.Log;

import app.core.messages.Notification;
import base.core.tasks.UpdatePushTask;

import java.io.IOException;

/**
 * Registers the device for push messages on a background thread, stores the id it gets and sends it to the server (UpdatePushTask).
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
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    new UpdatePushTask().execute();
                }
            });
        }
        catch (IOException e)
        {
            Log.e("GcmRegisterRunnable", "registration failed: " + e.getMessage());
        }
    }
}
