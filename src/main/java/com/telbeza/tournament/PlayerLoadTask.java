/*
 * Refreshes the player screen with full player data when only an id is known. doInBackground asks
 * the server using the tournament code and the player's id. onPostExecute then swaps the result
 * into activity.player and redraws it through showPlayer.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;

import base.net.service.request.RequestHelper;

/**
 * Loads the screen's player, known only by id (TOURNAMENTPLAYER: TournamentCode, PlayerID; answer
 * one &lt;Player&gt;), then shows it.
 */
class PlayerLoadTask extends AsyncTask<Void, Void, Player>
{
    final TournamentPlayerActivity activity;

    PlayerLoadTask(TournamentPlayerActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected Player doInBackground(Void... params)
    {
        Player loaded = null;
        ServiceRequest request = RequestHelper.createRequest("TOURNAMENTPLAYER");
        request.addParameter("TournamentCode", activity.tournament.getCode());
        request.addParameter("PlayerID", activity.player.getId());
        if (request.execute() == 0)
        {
            loaded = Player.fromNode(XmlUtils.getChildNode(request.getResultNode(), "Player"));
        }
        else
        {
            RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "TournamentPlayerActivity",
                    "Failed to load the player from sync");
        }
        request.close();
        return loaded;
    }

    @Override
    protected void onPostExecute(Player loaded)
    {
        // A failed request returns null, and a player without a name or a screen that is closing
        // is discarded too, so the previously shown player stays in place.
        if (loaded != null && !TextUtils.isEmpty(loaded.getName()) && !activity.isFinishing())
        {
            activity.player = loaded;
            activity.showPlayer();
        }
    }
}
