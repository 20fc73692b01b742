package com.telbeza.myprofile;

import android.os.AsyncTask;

import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.parentActivity;

/**
 * Saves the member's data from a profile screen in the background. Back on the UI thread it makes
 * the saved profile the session's and shows the screen again with it, or tells that the save failed.
 */
class SavePlayerTask extends AsyncTask<Player, Void, LoginProfile>
{
    final parentActivity activity;

    SavePlayerTask(parentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected LoginProfile doInBackground(Player... params)
    {
        return Session.getProfile().savePlayer(params[0]);
    }

    @Override
    protected void onPostExecute(LoginProfile saved)
    {
        activity.hideLoading();
        if (saved == null)
        {
            activity.showToast(activity.getString(R.string.failed));
            return;
        }
        Session.setProfile(saved);
        activity.showToast(activity.getString(R.string.profilesaved));
        activity.recreate();
    }
}
