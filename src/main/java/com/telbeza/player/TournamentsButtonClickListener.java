/*
 * Starts PlayerProfileTournamentsActivity, passing the activity's player field, read at tap time,
 * as the "player" extra.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tournaments of the profile's player.
 */
class TournamentsButtonClickListener implements View.OnClickListener
{
    private final PlayerProfileActivity activity;

    TournamentsButtonClickListener(PlayerProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, PlayerProfileTournamentsActivity.class);
        intent.putExtra("player", activity.player);
        activity.startActivity(intent);
    }
}
