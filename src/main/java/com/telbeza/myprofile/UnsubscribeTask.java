package com.telbeza.myprofile;

import android.os.AsyncTask;

import com.telbeza.nbb.R;

/**
 * Ends the member's updates of one draw or player in the background. Back on the UI thread the
 * list is shown again without it, or the failure is told.
 */
class UnsubscribeTask extends AsyncTask<Object, Void, Boolean>
{
    final MySubscriptionsActivity activity;

    UnsubscribeTask(MySubscriptionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Object... params)
    {
        return Session.getProfile().unsubscribe(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean done)
    {
        if (!done)
        {
            activity.showToast(activity.getString(R.string.failed));
        }
        // The profile's lists no longer hold the item, so no reload from the server is needed.
        new LoadSubscriptionsTask(activity, null).execute(false);
    }
}
