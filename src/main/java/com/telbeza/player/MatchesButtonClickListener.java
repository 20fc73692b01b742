/*
 * Opens the profile player's matches screen, passing the current player object as the "player"
 * extra.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

/**
 * Opens the matches of the profile's player.
 */
class MatchesButtonClickListener implements View.OnClickListener
{
    private final PlayerProfileActivity activity;

    MatchesButtonClickListener(PlayerProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, PlayerProfileMatchesActivity.class);
        intent.putExtra("player", activity.player);
        activity.startActivity(intent);
    }
}
