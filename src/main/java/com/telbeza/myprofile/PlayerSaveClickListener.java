package com.telbeza.myprofile;

import android.view.View;

import com.telbeza.player.Player;

/**
 * A click listener that builds a player from the profile data of the session and passes it to the
 * activity.
 */
class PlayerSaveClickListener implements View.OnClickListener{
    final MyInfoActivity_New activity;

    /**
     * Creates an instance of PlayerSaveClickListener.
     * @param activity The activity that receives the player.
     */
    PlayerSaveClickListener(MyInfoActivity_New activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Copies only the names, badge id and member id from the session profile; the profile must
        // have a member badge, or reading its id fails.
        Player player = new Player();
        player.setFirstName(Session.getProfile().getFirstName());
        player.setMiddleName(Session.getProfile().getMiddleName());
        player.setLastName(Session.getProfile().getLastName());
        player.setBadgeId(Session.getProfile().getMemberBadge().getId());
        player.setMemberId(Session.getProfile().getMemberId());
        activity.savePlayer(player);
    }
}
