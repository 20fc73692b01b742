package com.telbeza.player;

/**
 * Runs on the UI thread after loading: puts the loaded matches into the list the adapter shows
 * (loadMatches fills a new list) and closes the progress dialog.
 */
class PlayerMatchesUpdater implements Runnable
{
    private final PlayerMatchesActivity activity;

    PlayerMatchesUpdater(PlayerMatchesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.adapter.clear();
        activity.adapter.addAll(activity.matches);
        activity.adapter.notifyDataSetChanged();
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
    }
}
