package com.telbeza.myprofile;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * OK in the favourite-sync dialog: sends the device's favourites to the member's account on a
 * background thread, then runs DelayedSyncRunnable on the UI thread.
 */
class SyncOkListener implements DialogInterface.OnClickListener
{
    final FavSyncDialogFragment dialog;

    SyncOkListener(FavSyncDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface p_dialog, int which)
    {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Session.getProfile().syncFavourites();
                handler.post(new DelayedSyncRunnable(SyncOkListener.this));
            }
        }).start();
    }
}
