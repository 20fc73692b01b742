package com.telbeza.player;

import android.view.View;

import com.telbeza.myprofile.LoginProfile;
import com.telbeza.sportapp.ApplicationController;

/**
 * Adds the profile's player to the favourites, or removes a favourite, and shows the new state on
 * the favourite button.
 */
class FavouriteClickListener implements View.OnClickListener
{
    private final PlayerProfileActivity activity;

    FavouriteClickListener(PlayerProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        LoginProfile user = ApplicationController.getInstance().getProfile();
        if (activity.player.isFavourite())
        {
            user.removeFavourite(activity.player);
        }
        else
        {
            user.addFavourite(activity.player);
        }
        activity.favouriteButton.setChecked(activity.player.isFavourite());
    }
}
