package com.telbeza.player;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;

/**
 * Loads the profile of the screen's player (PLAYERPROFILE by profile, member or global id), puts
 * it in the header and shows the buttons its data allows. Without an answer the player from the
 * extras is kept.
 */
class PlayerProfileTask extends AsyncTask<Void, Void, Player>
{
    private final PlayerProfileActivity activity;

    PlayerProfileTask(PlayerProfileActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected Player doInBackground(Void... params)
    {
        Player player = activity.player;
        ServiceRequest request = new ServiceRequest("PLAYERPROFILE");
        request.initialize();
        request.addParameter("ProfileID", player.getProfileId());
        request.addParameter("MemberID", player.getMemberId());
        request.addParameter("GlobalID", player.getGlobalId());
        Player profile = null;
        if (request.execute() == 0)
        {
            Node node = XmlUtils.getChildNode(request.getResultNode(), "Player");
            if (node != null)
            {
                profile = Player.fromNode(node);
            }
        }
        request.close();
        return profile;
    }

    @Override
    protected void onPostExecute(Player profile)
    {
        if (profile != null)
        {
            activity.player = profile;
        }
        activity.headerView.setPlayer(activity.player);
        activity.showButtons();
        activity.hideLoading();
    }
}
