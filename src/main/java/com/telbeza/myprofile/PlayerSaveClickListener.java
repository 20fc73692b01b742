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
        player.setFirstName(activity.session.getProfile().getFirstName());
        player.setMiddleName(activity.session.getProfile().getMiddleName());
        player.setLastName(activity.session.getProfile().getLastName());
        player.setBadgeId(activity.session.getProfile().getMemberBadge().getId());
        player.setMemberId(activity.session.getProfile().getMemberId());
        activity.savePlayer(player);
    }
}
